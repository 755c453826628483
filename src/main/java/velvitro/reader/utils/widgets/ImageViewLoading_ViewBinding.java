/*
 * Fills ImageViewLoading's image view, indeterminate progress bar and circular progress bar with
 * required, type-checked lookups under the given view, so a missing id or a mismatched type fails
 * at bind time. unbind releases the target and nulls all three fields; calling it again throws
 * IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ImageViewLoading_ViewBinding implements Unbinder {
    private ImageViewLoading target;

    public ImageViewLoading_ViewBinding(ImageViewLoading target, View view) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", AppCompatImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(view, es.velvitro.edutecarm.R.id.circle_indeterminate, "field 'mProgressBar'", ProgressBar.class);
        target.mCircleProgressBar = Utils.findRequiredViewAsType(view, es.velvitro.edutecarm.R.id.circle_progress, "field 'mCircleProgressBar'", CircleProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageViewLoading target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind fails at the null check.
        this.target = null;
        target.imageView = null;
        target.mProgressBar = null;
        target.mCircleProgressBar = null;
    }
}
