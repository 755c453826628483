/*
 * Fills LinealDotAnimation's four dot fields from ids dot_0 to dot_3 in order, each with a
 * required, type-checked lookup under the given view, so a missing dot fails at bind time. unbind
 * releases the target and nulls all four fields; a second call throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class LinealDotAnimation_ViewBinding implements Unbinder {
    private LinealDotAnimation target;

    public LinealDotAnimation_ViewBinding(LinealDotAnimation target, View view) {
        this.target = target;
        target.dot0 = Utils.findRequiredViewAsType(view, R.id.dot_0, "field 'dot0'", AppCompatImageView.class);
        target.dot1 = Utils.findRequiredViewAsType(view, R.id.dot_1, "field 'dot1'", AppCompatImageView.class);
        target.dot2 = Utils.findRequiredViewAsType(view, R.id.dot_2, "field 'dot2'", AppCompatImageView.class);
        target.dot3 = Utils.findRequiredViewAsType(view, R.id.dot_3, "field 'dot3'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinealDotAnimation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so any later unbind fails at the check above.
        this.target = null;
        target.dot0 = null;
        target.dot1 = null;
        target.dot2 = null;
        target.dot3 = null;
    }
}
