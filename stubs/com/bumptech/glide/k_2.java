// Stand-in for the shrunk name of com.bumptech.glide.RequestBuilder: holds the real one;
// M = load, r = placeholder, K = listener, J = into(ImageView), O = submit().
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

public final class k_2 {
    public final RequestBuilder builder;

    public k_2(RequestBuilder builder) {
        this.builder = builder;
    }

    /** RequestBuilder.load(model) */
    public k_2 M(Object model) {
        return new k_2(builder.load(model));
    }

    /** RequestBuilder.placeholder(drawable) */
    public k_2 r(Drawable drawable) {
        return new k_2((RequestBuilder) builder.placeholder(drawable));
    }

    /** RequestBuilder.listener(listener) */
    public k_2 K(RequestListener listener) {
        return new k_2(builder.listener(listener));
    }

    /** RequestBuilder.into(view) */
    public ViewTarget J(ImageView view) {
        return builder.into(view);
    }

    /** RequestBuilder.submit() */
    public FutureTarget O() {
        return builder.submit();
    }
}
