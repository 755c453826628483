/*
 * An image view with two overlaid progress indicators: an indeterminate spinner and a circular bar
 * that shows a percentage. setProgressCircleLoading picks which one shows, isLoading reports
 * whether either is visible, and hiding the whole view hides both. Images load through GlideHelper
 * into the bound image view, and clearing the background also clears padding.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

public class ImageViewLoading extends RelativeLayout {

    @BindView(es.velvitro.edutecarm.R.id.circle_progress)
    CircleProgressBar mCircleProgressBar;
    @BindView(es.velvitro.edutecarm.R.id.circle_indeterminate)
    ProgressBar mProgressBar;
    @BindView(R.id.image)
    AppCompatImageView imageView;

    LayoutInflater inflater;

    /**
     * This is the last value pushed to the circular bar; starting at -1 ensures the first in-range
     * value is applied.
     */
    int lastProgress = -1;

    public ImageViewLoading(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.view_imageview_loading, this, true);
        // inflate with attachToRoot true returns this view, so the binding fills this view's
        // fields; the circular bar is then colored using the activity from
        // App.getCurrentActivity().
        ButterKnife.bind(contentView);
        mCircleProgressBar.setColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
    }

    public boolean isLoading() {
        return mProgressBar.getVisibility() == VISIBLE || mCircleProgressBar.getVisibility() == VISIBLE;
    }

    public void loadImage(String url) {
        GlideHelper.getInstance().loadImageWithOptionalAuth(url, imageView, 0, false);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // Removing the background resets padding to 0 on every side, while a non-null background
        // leaves padding as it was; setBackgroundResource does the same for id 0.
        if (background == null) {
            setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        if (resid == 0) {
            setPadding(0, 0, 0, 0);
        }
    }

    public void setColor(int color) {
        imageView.setColorFilter(color);
    }

    public void setProgressCircleLoading(int loadingProgress) {
        // Both 0 and 100 show the indeterminate spinner instead of the bar: 0 gives the spinner,
        // 42 gives the bar at 42, and 100 gives the spinner again.
        if (loadingProgress == 0 || loadingProgress == 100) {
            mProgressBar.setVisibility(VISIBLE);
            mCircleProgressBar.setVisibility(GONE);
        } else {
            mProgressBar.setVisibility(GONE);
            mCircleProgressBar.setVisibility(VISIBLE);
            // setProgress is skipped when the value repeats, so 42 followed by 42 updates the bar
            // once.
            if (lastProgress != loadingProgress) {
                mCircleProgressBar.setProgress(loadingProgress);
                lastProgress = loadingProgress;
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding or removing the view also hides both indicators, so isLoading then reports false;
        // making the view visible again does not bring them back.
        if (visibility != VISIBLE) {
            mProgressBar.setVisibility(GONE);
            mCircleProgressBar.setVisibility(GONE);
        }
    }
}
