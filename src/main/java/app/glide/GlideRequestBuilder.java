/*
 * Narrows Glide's RequestBuilder so that its fluent calls yield GlideRequestBuilder at run time,
 * even though most overrides keep the parent's declared return types. GlideRequestManager.as
 * constructs every instance, and clone keeps the class, so each override can call the parent
 * method and cast the result. Option setters inherited from BaseRequestOptions pass through here,
 * and so does request setup such as load, listener and transition. A caller may therefore cast a
 * declared BaseRequestOptions or RequestBuilder result back to GlideRequestBuilder.
 */
package app.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestBuilder extends RequestBuilder {

    /**
     * Passes the shared Glide instance, the owning request manager, the resource class to decode
     * into and the context straight to RequestBuilder; GlideRequestManager.as supplies all four.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    /**
     * Adds the listener to any already registered, unlike listener, which replaces them.
     */
    @Override
    public final RequestBuilder addListener(RequestListener f_2Var) {
        return (GlideRequestBuilder) super.addListener(f_2Var);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions a_2Var) {
        return (GlideRequestBuilder) super.apply(a_2Var);
    }

    /**
     * Another clone entry point, identical to clone and d_4 but typed as RequestBuilder.
     */
    public final RequestBuilder H_4() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final RequestBuilder listener(RequestListener f_2Var) {
        // Replaces any previously registered listeners with this single one.
        return (GlideRequestBuilder) super.listener(f_2Var);
    }

    @Override
    public final RequestBuilder load(Object d_2Var) {
        return (GlideRequestBuilder) super.load(d_2Var);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    /**
     * Replaces the registered listeners with the one given, through the same parent listener call
     * as listener, but declares GlideRequestBuilder as its return type.
     */
    public final GlideRequestBuilder applyOptions(RequestListener f_2Var) {
        return (GlideRequestBuilder) super.listener(f_2Var);
    }

    @Override
    public final GlideRequestBuilder transition(TransitionOptions b_2Var) {
        return (GlideRequestBuilder) super.transition(b_2Var);
    }

    /**
     * Same merge as apply, declared with a BaseRequestOptions return type.
     */
    public final BaseRequestOptions a(BaseRequestOptions a_2Var) {
        return (GlideRequestBuilder) super.apply(a_2Var);
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public final RequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * Same copy as clone, typed as BaseRequestOptions.
     */
    public final BaseRequestOptions d_4() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy k_2Var) {
        return (GlideRequestBuilder) super.diskCacheStrategy(k_2Var);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy m_2Var) {
        return (GlideRequestBuilder) set(DownsampleStrategy.OPTION, m_2Var);
    }

    @Override
    public final BaseRequestOptions error(int i6) {
        return (GlideRequestBuilder) super.error(i6);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions lock() {
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions override(int i6, int i7) {
        return (GlideRequestBuilder) super.override(i6, i7);
    }

    @Override
    public final BaseRequestOptions placeholder(int i6) {
        return (GlideRequestBuilder) super.placeholder(i6);
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final BaseRequestOptions set(Option iVar, Object m_2Var) {
        return (GlideRequestBuilder) super.set(iVar, m_2Var);
    }

    @Override
    public final BaseRequestOptions signature(Key b_2Var) {
        return (GlideRequestBuilder) super.signature(b_2Var);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean z5) {
        return (GlideRequestBuilder) super.skipMemoryCache(z5);
    }

    @Override
    public final BaseRequestOptions transform(Transformation n_2Var) {
        return (GlideRequestBuilder) super.transform(n_2Var);
    }
}
