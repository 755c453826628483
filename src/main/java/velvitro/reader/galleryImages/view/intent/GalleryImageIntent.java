/*
 * Builds the intent that opens GalleryImageActivity with an array of image URLs and a starting
 * index as extras, and starts it only when there is at least one URL.
 */
package velvitro.reader.galleryImages.view.intent;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import velvitro.reader.galleryImages.view.GalleryImageActivity;

public class GalleryImageIntent extends Intent {

    private final Context context;
    private final String[] urls;

    public GalleryImageIntent(Context context, List<String> urls, int index) {
        super(context, GalleryImageActivity.class);
        this.context = context;
        // A null list becomes an empty array, so urls is never null and startGallery simply does
        // nothing.
        int size = urls == null ? 0 : urls.size();
        this.urls = urls == null ? new String[0] : urls.toArray(new String[size]);

        // Brings an already running gallery activity to the front instead of stacking a new one.
        setFlags(FLAG_ACTIVITY_REORDER_TO_FRONT);

        putExtra("extras_gallery_urls", this.urls);
        // The index is passed unchanged, without checking it against the URL count.
        putExtra("extras_gallery_index", index);
    }

    public void startGallery() {
        if (urls != null && urls.length > 0) {
            context.startActivity(this);
        }
    }

}
