/*
 * Does the view lookups for GalleryItemViewHolder: the constructor fills its three view fields
 * from the source view, and unbind clears them again so the holder no longer refers to those
 * views.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class GalleryItemViewHolder_ViewBinding implements Unbinder {
    private GalleryItemViewHolder target;


  public GalleryItemViewHolder_ViewBinding(GalleryItemViewHolder target, View source) {
        this.target = target;
    // findRequiredView throws when the id is absent from the source layout, and the quoted text
    // names the field in that error.
    target.container = Utils.findRequiredView(source, R.id.container_photo_view, "field 'container'");
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ImageView.class);
    target.backgroundSelected = Utils.findRequiredView(source, R.id.background_selected, "field 'backgroundSelected'");
  }

  @Override
    public void unbind() {
        // After unbind has run, target is null, so a second call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.container = null;
        target.photoView = null;
        target.backgroundSelected = null;
        target = null;
    }


}
