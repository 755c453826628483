/*
 * Shows up to SHOWN image tiles from the given list, and the last tile gets the number of images
 * beyond them. A tap on any tile opens the gallery with every image's URL, starting at the tapped
 * one.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.galleryImages.view.intent.GalleryImageIntent;
import velvitro.reader.library.model.network.response.Library;
import velvitro.reader.record.presenter.adapter.model.carousel.ImageRowViewHolder;

/** The images of an image-collection record; the last shown tile counts the ones left; a tap opens the gallery. */
public class LearningAdapter extends RecyclerView.Adapter<ImageRowViewHolder> {

    private static final int SHOWN = 6;
    private final List<Library> items = new ArrayList<>();

    public void setItems(List<Library> images) {
        items.clear();
        if (images != null) items.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public ImageRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageRowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageRowViewHolder holder, int position) {
        holder.loadImage(items.get(position).getImageUrl());
        // Only the tile at position SHOWN - 1 gets a count. With 10 images, tile 5 gets 4; with
        // exactly 6 it gets 0; with fewer than 6, that tile is never bound.
        holder.setMoreImagesCount(position == SHOWN - 1 ? items.size() - SHOWN : 0);
        holder.itemView.setOnClickListener(v -> {
            List<String> urls = new ArrayList<>();
            for (Library image : items) urls.add(image.getImageUrl());
            // The position is read at tap time, since the row may have moved after it was bound.
            new GalleryImageIntent(v.getContext(), urls, holder.getAdapterPosition()).startGallery();
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(items.size(), SHOWN);
    }
}
