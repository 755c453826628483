/*
 * A final RequestOptions subclass that re-declares option setters to return GlideRequestOptions,
 * so an options chain keeps this type. Each method delegates to RequestOptions and casts the
 * result. The cast holds because the parent returns this object or, once autoClone is in effect, a
 * clone that keeps the runtime class. GlideRequestManager copies plain options into this type
 * before storing them.
 */
package velvitro.reader.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions clone() {
        // Returns an independent copy; later changes to either object do not reach the other.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        // Chooses how the source image is scaled toward the target size while decoding, before any
        // transformation runs.
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        super.optionalCenterCrop();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Width and height are in pixels and replace the size measured from the target.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        // The key is mixed into cache keys, so changing it invalidates previously cached results
        // for the same model.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // true skips the memory cache for this request only; the disk cache strategy is
        // unaffected.
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        // Copies the fields set in o onto these options; a setting present in both takes the value
        // from o.
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // After this, each further setter works on a clone and returns it, leaving these options
        // unchanged, so chained calls must keep the returned value.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions circleCrop() {
        // Crops the image to a circle that fits inside the target size.
        return (GlideRequestOptions) super.circleCrop();
    }
}
