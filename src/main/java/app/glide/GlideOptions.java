/*
 * Narrows the fluent option setters of Glide's RequestOptions so that each one returns
 * GlideOptions, which lets callers chain calls without casting. Every override calls the parent
 * implementation and casts the result. The cast holds because the parent returns either this
 * instance or a copy made by clone, and clone keeps the runtime class.
 * GlideRequestManager.setRequestOptions uses applyOptions to turn plain RequestOptions into this
 * type before storing them.
 */
package app.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

public final class GlideOptions extends RequestOptions {
    @Override
    public final GlideOptions transform(Transformation... transformationArr) {
        return (GlideOptions) super.transform(transformationArr);
    }

    @Override
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Merges the settings of another RequestOptions into this one through the parent apply and
     * returns this type. GlideRequestManager calls it on a fresh instance to wrap options that are
     * not already GlideOptions.
     */
    public final GlideOptions applyOptions(RequestOptions g_2Var) {
        return (GlideOptions) super.apply(g_2Var);
    }

    @Override
    public final GlideOptions apply(BaseRequestOptions a_2Var) {
        return (GlideOptions) super.apply(a_2Var);
    }

    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * The parent clone keeps the runtime class, so the copy is a GlideOptions that can be changed
     * without touching this instance.
     */
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * Returns the same copy as clone, but typed as BaseRequestOptions.
     */
    public final BaseRequestOptions d_4() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions decode(Class cls) {
        return (GlideOptions) super.decode(cls);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy k_2Var) {
        return (GlideOptions) super.diskCacheStrategy(k_2Var);
    }

    /**
     * Stores the strategy under DownsampleStrategy.OPTION through this class's own set override
     * instead of the parent downsample, so the value lands in the options map and the result is
     * still cast to GlideOptions.
     */
    @Override
    public final GlideOptions downsample(DownsampleStrategy m_2Var) {
        return (GlideOptions) set(DownsampleStrategy.OPTION, m_2Var);
    }

    @Override
    public final GlideOptions error(int i6) {
        return (GlideOptions) super.error(i6);
    }

    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public final GlideOptions lock() {
        // After lock, Glide refuses further changes to this instance unless autoClone was set;
        // clone it to get an editable copy.
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Fixes the decode target size in pixels, width first, then height.
     */
    @Override
    public final GlideOptions override(int i6, int i7) {
        return (GlideOptions) super.override(i6, i7);
    }

    @Override
    public final GlideOptions placeholder(int i6) {
        return (GlideOptions) super.placeholder(i6);
    }

    @Override
    public final GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    /**
     * Stores a value for an arbitrary Option key; downsample routes its strategy through here.
     */
    @Override
    public final GlideOptions set(Option iVar, Object m_2Var) {
        return (GlideOptions) super.set(iVar, m_2Var);
    }

    @Override
    public final GlideOptions signature(Key b_2Var) {
        return (GlideOptions) super.signature(b_2Var);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean z5) {
        return (GlideOptions) super.skipMemoryCache(z5);
    }

    @Override
    public final GlideOptions transform(Transformation n_2Var) {
        return (GlideOptions) super.transform(n_2Var);
    }
}
