/*
 * Wraps Glide image loading for the app behind one lazily created instance. Most loaders build a
 * request on the application context, set caching, priority, sizing and placeholder choices, and
 * deliver the result into an ImageView or a custom target that decides what the view shows on
 * success, failure or clearing. A null or empty URL skips Glide and either leaves the view alone,
 * shows the given placeholder or clears it, depending on the method. Requests to protected URLs go
 * through buildAuthenticatedGlideUrl, which attaches a cookie and a bearer token as headers.
 * downloadImage hands a fetched bitmap to saveBitmap, which writes it into the covers directory.
 */
package velvitro.reader.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;

import es.velvitro.edutecarm.R;
import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppDirectories;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ConnectivityUtils;

public class GlideHelper extends AppGlideModule {

    /**
     * Built once by getRequestManager and shared process-wide; it is bound to the application
     * context, so its requests follow the app's lifecycle rather than any one screen's.
     */
    private static RequestManager requestManager;
    /**
     * Supplies the cookie header value; created on first use in buildAuthenticatedGlideUrl and
     * reused afterwards.
     */
    private ConnectivityUtils cookieProvider;
    private static GlideHelper instance;


    private GlideHelper() {
        super();
    }

    /**
     * Build model with headers for sending the cookie and the bearer token in load/pre-load image
     *
     * @param url url of image to load
     * @return {@link GlideUrl} model with url and headers
     */
    private GlideUrl buildAuthenticatedGlideUrl(String url) {

        // The cookie provider is made only for the first authenticated request and kept for later
        // ones.
        if (cookieProvider == null) {
            cookieProvider = new ConnectivityUtils();
        }
        // Both header values are read on every call, so each request carries the cookie and token
        // stored at that moment, and a changed token applies to the next request without
        // rebuilding anything.
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("cookie", cookieProvider.getCookie());
        // For example, a stored token abc gives the header value Bearer abc.
        builder.addHeader("Authorization", "Bearer ".concat(PreferenceStore.getInstance().getOtkToken()));

        LazyHeaders headers = builder.build();
        return new GlideUrl(url, headers);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GlideHelper getInstance() {
        if (instance == null) {
            instance = new GlideHelper();
        }

        return instance;
    }

    /**
     * Preload image (store image in cache)
     *
     * @param url url of image to pre-load
     */
    public void preloadImage(final String url) {
        // A null or empty URL is ignored, so no request is started.
        if (url == null || url.isEmpty()) {
            return;
        }

        // preload() fetches and decodes into Glide's caches without any target, so a later request
        // for the same URL can be served from cache.
        Glide
                .with(App.getAppContext())
                .load(buildAuthenticatedGlideUrl(url))
                .preload();
    }

    /**
     * Builds the application-context manager once and caches it in the static field; the loaders
     * in this class call Glide.with directly instead of using it.
     */
    public RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = Glide
                    .with(App.getAppContext());
        }
        return requestManager;
    }

    public void loadImage(String url, ImageView target) {
        // A null or empty URL leaves the view untouched, so it keeps whatever it showed before.
        if (url != null && !url.isEmpty()) {
            Glide
                    .with(App.getAppContext())
                    .load(url)
                    .centerCrop()
                    .into(target);
        }
    }

    public void loadImageWithPlaceholder(
            String url, ImageView target, int placeholder) {
        if (url != null && !url.isEmpty()) {
            // DiskCacheStrategy.NONE neither reads nor writes the disk cache, so an image no
            // longer in memory is fetched again. The override size is the view's width and height
            // at the moment of the call.
            Glide
                    .with(App.getAppContext())
                    .load(url)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .placeholder(placeholder)
                    .override(target.getWidth(), target.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(target) {

                        // On failure and on clear the target shows the placeholder resource rather
                        // than the error drawable Glide passes in, so a cleared request does not
                        // leave the previous image behind.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            target.setImageResource(placeholder);
                        }

                        @Override
                        protected void onResourceCleared(Drawable drawable) {
                            target.setImageResource(placeholder);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            target.setImageDrawable(resource);
                        }
                    });
        } else {
            // Without a URL the placeholder is shown at once and no request is made.
            target.setImageResource(placeholder);
        }
    }


    public void loadImageWithOptionalAuth(
            String url, ImageView target, int placeholder, boolean requireAuth) {
        if (url != null && !url.isEmpty()) {
            // requireAuth picks the model: true sends the URL wrapped with the cookie and bearer
            // headers, false loads the plain string. No loading placeholder is set, so the view
            // keeps its current content until the result or the error drawable arrives.
            Glide
                    .with(App.getAppContext())
                    .load(requireAuth ? buildAuthenticatedGlideUrl(url) : url)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .override(target.getWidth(), target.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(target) {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // errorDrawable here is the drawable built from the placeholder
                            // resource passed to error().
                            target.setImageDrawable(errorDrawable);
                        }

                        // Clearing leaves the view as it is.
                        @Override
                        protected void onResourceCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            target.setImageDrawable(resource);
                        }
                    });
        } else {
            target.setImageResource(placeholder);
        }
    }

    public void loadImageWithTransformation(String avatar, Transformation transformation, ImageView circleImageView) {
        if (avatar != null && !avatar.isEmpty()) {
            // A network URL is loaded directly; the view's own context ties the request to that
            // view's lifecycle, and its current drawable serves as placeholder so the old image
            // stays visible while the new one loads.
            if (AppUtils.isNetworkUrl(avatar)) {
                Glide.with(circleImageView.getContext())
                        .load(avatar)
                        .placeholder(circleImageView.getDrawable())
                        .transform(transformation)
                        .into(circleImageView);
            } else {
                // Any other non-empty value only signals that a local picture exists: the image
                // comes from the fixed profile picture file, not from the value itself. The file
                // is decoded synchronously on the calling thread before Glide gets the bitmap.
                File imgFile = AppDirectories.getProfilePictureFile();
                Glide.with(circleImageView.getContext())
                        .load(BitmapFactory.decodeFile(imgFile.getAbsolutePath()))
                        .placeholder(circleImageView.getDrawable())
                        .transform(transformation)
                        .into(circleImageView);
            }

        } else {
            // A null or empty value clears the image entirely.
            circleImageView.setImageDrawable(null);
        }
    }

    /**
     * The result reaches the caller only through the listener's callbacks; submit() with no size
     * loads the original dimensions, and this method does not check the URL as the view loaders
     * do.
     */
    public void loadBitmap(String url, RequestListener<Bitmap> listener) {
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(url)
                .addListener(listener)
                .submit();
    }

    /**
     * Same as loadBitmap, but the request carries the cookie and bearer headers.
     */
    public void loadAuthenticatedBitmap(String url, RequestListener<Bitmap> listener) {
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(buildAuthenticatedGlideUrl(url))
                .addListener(listener)
                .submit();
    }


    public void warmUp(String url) {
    }

    public void loadThumbnail(String url, ImageView thumbnail, int placeholder) {
        // An empty URL shows the given placeholder, but a failed load shows the fixed thumbnail
        // drawable instead. ALL caches both the source data and the decoded result on disk, and
        // HIGH priority puts this ahead of normal loads.
        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext())
                    .load(url)
                    .error(R.drawable.acsm_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(thumbnail);
        } else {
            thumbnail.setImageResource(placeholder);
        }
    }

    public void loadImageImmediately(String url, ImageView target, int placeholder) {
        if (url != null && !url.isEmpty()) {
            // IMMEDIATE priority with automatic disk caching; placeholder(null) means nothing is
            // drawn while loading, and a failure shows the fixed thumbnail drawable through
            // onLoadFailed below.
            Glide
                    .with(App.getAppContext())
                    .load(url)
                    .error(R.drawable.acsm_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.IMMEDIATE)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .placeholder(null)
                    .override(target.getWidth(), target.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(target) {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            target.setImageDrawable(errorDrawable);
                        }

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            target.setImageDrawable(resource);
                        }
                    });
        } else {
            target.setImageResource(placeholder);
        }
    }

    public void loadRoundedImage(String url, ImageView view, int borderSize) {
        // borderSize is the corner radius in pixels, so 8 rounds every corner with an 8 pixel
        // radius. A null or empty URL does nothing, and a failed load clears the image.
        if (url != null && !url.isEmpty()) {
            Glide
                    .with(App.getAppContext())
                    .load(url)
                    .apply(new RequestOptions().transform(new RoundedCorners(borderSize)))
                    .override(view.getWidth(), view.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(view) {

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            view.setImageDrawable(null);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            view.setImageDrawable(resource);
                        }
                    });
        }
    }

    public void downloadImage(final String name, final String url) {
        // Fetches the bitmap at original size into a target tied to no view, caching source and
        // result on disk; since no failure callback is overridden, nothing is saved when the load
        // fails.
        Glide
                .with(App.getAppContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    // Glide delivers this on the main thread, so saveBitmap's file write runs
                    // there.
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        saveBitmap(name, resource, url);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    public void saveBitmap(String name, Bitmap bitmap, String imgUrl) {
        // The file name is name plus everything from the URL's last dot: name 42 with a URL ending
        // in cover.png gives 42.png in the covers directory. The bytes are always JPEG at quality
        // 100 whatever that extension says, and any error while writing is printed and swallowed,
        // so callers get no failure signal.
        String fullPath = AppDirectories.getCoversDir()
                + File.separator + name
                + imgUrl.substring(imgUrl.lastIndexOf("."));

        try {
            FileOutputStream out = new FileOutputStream(fullPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
