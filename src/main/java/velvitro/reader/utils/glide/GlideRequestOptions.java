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
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions m(int resourceId) {
        return (GlideRequestOptions) super.m(resourceId);
    }

    @Override
    public GlideRequestOptions V() {
        super.V();
        return this;
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions c0(int placeholderId) {
        return (GlideRequestOptions) super.c0(placeholderId);
    }

    @Override
    public GlideRequestOptions d0(Drawable drawable) {
        return (GlideRequestOptions) super.d0(drawable);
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
    public GlideRequestOptions k0(Key key) {
        return (GlideRequestOptions) super.k0(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions m0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.m0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions n0(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.n0(transformation);
    }

    @Override
    public GlideRequestOptions s0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.s0(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }
}
