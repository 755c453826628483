/*
 * Holds the views of one gallery cell, which ButterKnife binds in the constructor, and lets the
 * adapter load a photo URL into the image through GlideHelper and toggle the selection background.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.glide.GlideHelper;

public class GalleryItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_photo_view)
    View container;

    @BindView(R.id.photo_view)
    ImageView photoView;

    @BindView(R.id.background_selected)
    View backgroundSelected;

    public GalleryItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * A null or empty URL starts no load, so the image view keeps whatever it showed before.
     */
    public void loadPhoto(String urlPhoto) {
        if (urlPhoto != null && !urlPhoto.isEmpty()) {
            GlideHelper.getInstance().loadImageWithOptionalAuth(urlPhoto, photoView, -1, true);
        }
    }

    public void setBackgroundSelectedVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the background's layout space, so hiding it does not
        // change the layout.
        backgroundSelected.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
