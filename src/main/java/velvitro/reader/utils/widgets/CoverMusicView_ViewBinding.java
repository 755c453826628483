/*
 * Fills CoverMusicView's background and cover image fields with required, type-checked lookups
 * under the given view, throwing if either id is absent or has the wrong type, and clears them on
 * unbind. The binding keeps its target until unbind; a second unbind throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class CoverMusicView_ViewBinding implements Unbinder {
    private CoverMusicView target;

    public CoverMusicView_ViewBinding(CoverMusicView target, View view) {
        this.target = target;
        target.imageBackground = Utils.findRequiredViewAsType(view, R.id.image_background, "field 'imageBackground'", ImageView.class);
        target.imageCover = Utils.findRequiredViewAsType(view, R.id.image_cover, "field 'imageCover'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverMusicView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageBackground = null;
        target.imageCover = null;
    }
}
