/*
 * Shows one carousel gallery image in a square container whose side comes from setImageSize, plus
 * an optional +N badge for further images. loadImage asks GlideHelper for an authenticated bitmap.
 * When the bitmap arrives, the sizing and the bitmap are posted to the image view's queue, so the
 * view is changed on the UI thread. setImageSize must run before the bitmap arrives, because
 * imageSize is read only at that moment.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.glide.GlideHelper;

public class ImageRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_gallery_item) View container;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.container_more_images) View containerMoreImages;
    @BindView(R.id.more_images) TextView moreImages;

    /**
     * Side of the square container in pixels; it stays 0 until setImageSize is called.
     */
    private int imageSize;

    public ImageRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void loadImage(String imageUrl) {
        GlideHelper
                .getInstance()
                .loadAuthenticatedBitmap(imageUrl, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its usual failure handling; this
                        // row keeps whatever it showed before.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        image.post(() -> {
                            applyBitmap(resource);
                        });
                        // Returning false leaves Glide to carry on with its own handling of the
                        // resource after this callback.
                        return false;
                    }

                    private void applyBitmap(Bitmap resource) {
                        container.getLayoutParams().width = imageSize;
                        container.getLayoutParams().height = imageSize;
                        image.setImageBitmap(resource);
                    }
                });
    }

    /**
     * A count of 3 shows the badge with +3; zero or a negative count hides it and clears the text.
     */
    public void setMoreImagesCount(int count) {
        containerMoreImages.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        moreImages.setText(count > 0 ? "+".concat(String.valueOf(count)) : "");
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
}
