/*
 * ButterKnife binding that fills ImageRowViewHolder's container, image, badge container and badge
 * text on construction, and clears them on unbind.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ImageRowViewHolder_ViewBinding implements Unbinder {

    private ImageRowViewHolder target;

    public ImageRowViewHolder_ViewBinding(ImageRowViewHolder target, View source) {
        this.target = target;
        // The two containers are bound as plain Views, so only the image and the badge text get a
        // type check.
        target.container = Utils.findRequiredView(source, R.id.container_gallery_item, "field 'container'");
        target.image = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.image, "field 'image'", ImageView.class);
        target.containerMoreImages = Utils.findRequiredView(source, R.id.container_more_images, "field 'containerMoreImages'");
        target.moreImages = Utils.findRequiredViewAsType(source, R.id.more_images, "field 'moreImages'", TextView.class);
    }

    @Override
    public void unbind() {
        // Guards against a second unbind: target is set to null at the end, so any later call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.container = null;
        target.image = null;
        target.containerMoreImages = null;
        target.moreImages = null;
        target = null;
    }
}
