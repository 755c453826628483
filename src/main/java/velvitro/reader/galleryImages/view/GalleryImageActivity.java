/*
 * Reads the image URLs and starting index from the intent, or the index from saved state after
 * recreation, and shows the image at the current index in the large view. The horizontal thumbnail
 * adapter reads the urls array and index field directly and highlights the thumbnail at index.
 * Tapping a thumbnail calls show, which updates index, loads the large image and rebinds all
 * thumbnails. The index is saved under the same key the intent uses.
 */
package velvitro.reader.galleryImages.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;
import velvitro.reader.galleryImages.view.adapters.model.GalleryItemViewHolder;
import velvitro.reader.utils.glide.GlideHelper;

/** Full-screen gallery of a record's images with a strip of thumbnails to move between them. */
public class GalleryImageActivity extends AppCompatActivity {

    private String[] urls = new String[0];
    private int index;
    private ImageView image;
    private RecyclerView thumbnails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);
        String[] extra = getIntent().getStringArrayExtra("extras_gallery_urls");
        // A missing extra leaves an empty array, so the adapter and show never see null.
        urls = extra == null ? new String[0] : extra;
        // Saved state wins over the intent, so the chosen image survives rotation.
        index = savedInstanceState != null ? savedInstanceState.getInt("extras_gallery_index")
                : getIntent().getIntExtra("extras_gallery_index", 0);
        image = findViewById(R.id.gallery_image);
        findViewById(R.id.gallery_close).setOnClickListener(v -> finish());
        thumbnails = findViewById(R.id.gallery_thumbnails);
        thumbnails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        thumbnails.setAdapter(new RecyclerView.Adapter<GalleryItemViewHolder>() {
            @Override
            public GalleryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GalleryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_photo, parent, false));
            }

            @Override
            public void onBindViewHolder(GalleryItemViewHolder holder, int position) {
                holder.loadPhoto(urls[position]);
                holder.setBackgroundSelectedVisible(position == index);
                // The position is read at tap time because the holder may be rebound. A holder
                // with no position gives -1, which show rejects.
                holder.itemView.setOnClickListener(v -> show(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return urls.length;
            }
        });
        // Clamps the index into range: index 7 with 3 URLs gives 2. With no URLs it gives 0, which
        // show rejects, so nothing loads.
        show(Math.max(0, Math.min(index, urls.length - 1)));
    }

    private void show(int position) {
        // Also guards taps whose position is no longer valid.
        if (position < 0 || position >= urls.length) return;
        index = position;
        GlideHelper.getInstance().loadImageWithOptionalAuth(urls[position], image, -1, true);
        // Rebinds every thumbnail so the highlight moves from the old index to the new one.
        thumbnails.getAdapter().notifyDataSetChanged();
        thumbnails.scrollToPosition(position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extras_gallery_index", index);
    }
}
