package app.glide;

import V3.e_2;

import Y3.g_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, e_2 lifecycle, V3.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder f(Class cls) {
        return new GlideRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final RequestBuilder i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public final RequestBuilder l() {
        return (GlideRequestBuilder) f(Drawable.class);
    }

    @Override
    public final RequestBuilder o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final RequestBuilder q(String str) {
        return (GlideRequestBuilder) super.q(str);
    }

    @Override
    public final void t(g_2 g_2Var) {
        if (g_2Var instanceof GlideOptions) {
            super.t(g_2Var);
        } else {
            super.t(new GlideOptions().applyOptions(g_2Var));
        }
    }

    public final GlideRequestBuilder loadString(String str) {
        return (GlideRequestBuilder) super.q(str);
    }
}
