/*
 * Binds AddReviewActivity to its layout: finds the rating bar, comment field, save button, loading
 * view, close icon and terms checkbox in the source view, and routes save and close clicks to
 * onSaveReview and onClose. unbind nulls all six fields and the target, and throws if called
 * again.
 */
package velvitro.reader.review.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class AddReviewActivity_ViewBinding implements Unbinder {


    private AddReviewActivity target;

    public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
        this.target = target;
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'comment'", AppCompatEditText.class);
        // The save button lookup feeds both the btSave field, after castView checks its type, and
        // the debounced click that calls onSaveReview.
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btSave' and method 'onSaveReview'");
        target.btSave = Utils.castView(view, R.id.btn_save, "field 'btSave'", AppCompatButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveReview(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        // Same pattern for the close icon, whose clicks call onClose and finish the activity.
        view = Utils.findRequiredView(source, R.id.imageClose, "field 'imClose' and method 'onClose'");
        target.imClose = Utils.castView(view, R.id.imageClose, "field 'imClose'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose(p0);
            }
        });
        // The checkbox gets no listener; onSaveReview reads its state when save is pressed.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'checkBox'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ratingBar = null;
        target.comment = null;
        target.btSave = null;
        target.mLoadingView = null;
        target.imClose = null;
        target.checkBox = null;
        target = null;
    }
}
