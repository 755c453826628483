/*
 * A full-area loading overlay that inflates its layout, takes its background color from styled
 * attribute 0 or background_non_touch, and blocks interaction while shown. Its touch listener
 * consumes every event while it is visible, hasFocus reports true only while it is visible, and
 * showing it requests focus and hides the keyboard.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.databinding.StyleableAttrIds;
import velvitro.reader.utils.AppUtils;

public class NotTouchableLoadingView extends ConstraintLayout {

    public NotTouchableLoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(final Context context, final AttributeSet attrs) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.not_touchable_loading_view, this, true);
        ButterKnife.bind(contentView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.notTouchableLoadingViewAttrs);
        int backgroundColor = typedArray.getColor(0, context.getResources().getColor(R.color.background_non_touch));

        setBackgroundColor(backgroundColor);

        // Returning true consumes the touch, so views behind the overlay receive nothing while it
        // is visible; when it is not visible, the event is left unhandled.
        setOnTouchListener((view, motionEvent) -> shouldConsumeTouch(view, motionEvent));
    }

    private boolean shouldConsumeTouch(View view, MotionEvent motionEvent) {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean hasFocus() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a change to VISIBLE requests focus and hides the keyboard; hiding the overlay does
        // neither.
        if (visibility == ConstraintLayout.VISIBLE) {
            this.requestFocus();
            AppUtils.hideKeyboard();
        }
    }

}
