package app.glide;

import G3.i;
import G3.n_2;

import I3.k_2;

import P3.m_2;

import Y3.a_2;
import Y3.f_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestBuilder extends RequestBuilder {

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final a_2 D() {
        return (GlideRequestBuilder) super.D();
    }

    @Override
    public final RequestBuilder E(f_2 f_2Var) {
        return (GlideRequestBuilder) super.E(f_2Var);
    }

    @Override
    public final RequestBuilder F_3(a_2 a_2Var) {
        return (GlideRequestBuilder) super.F_3(a_2Var);
    }

    @Override
    public final RequestBuilder H_4() {
        return (GlideRequestBuilder) super.H_4();
    }

    @Override
    public final RequestBuilder K(f_2 f_2Var) {
        return (GlideRequestBuilder) super.K(f_2Var);
    }

    @Override
    public final RequestBuilder L(F3.d_2 d_2Var) {
        return (GlideRequestBuilder) N(d_2Var);
    }

    @Override
    public final RequestBuilder M(String str) {
        return (GlideRequestBuilder) N(str);
    }

    public final GlideRequestBuilder applyOptions(f_2 f_2Var) {
        return (GlideRequestBuilder) super.K(f_2Var);
    }

    @Override
    public final GlideRequestBuilder P(R3.b_2 b_2Var) {
        return (GlideRequestBuilder) super.P(b_2Var);
    }

    @Override
    public final a_2 a(a_2 a_2Var) {
        return (GlideRequestBuilder) super.F_3(a_2Var);
    }

    @Override
    public final a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        return (GlideRequestBuilder) super.H_4();
    }

    @Override
    public final a_2 d_4() {
        return (GlideRequestBuilder) super.H_4();
    }

    @Override
    public final a_2 e(Class cls) {
        return (GlideRequestBuilder) super.e(cls);
    }

    @Override
    public final a_2 f(k_2 k_2Var) {
        return (GlideRequestBuilder) super.f(k_2Var);
    }

    @Override
    public final a_2 g(m_2 m_2Var) {
        return (GlideRequestBuilder) v(m_2.g, m_2Var);
    }

    @Override
    public final a_2 h(int i6) {
        return (GlideRequestBuilder) super.h(i6);
    }

    @Override
    public final a_2 i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public final a_2 k() {
        o = true;
        return this;
    }

    @Override
    public final a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final a_2 p(int i6, int i7) {
        return (GlideRequestBuilder) super.p(i6, i7);
    }

    @Override
    public final a_2 q(int i6) {
        return (GlideRequestBuilder) super.q(i6);
    }

    @Override
    public final a_2 r(Drawable drawable) {
        return (GlideRequestBuilder) super.r(drawable);
    }

    @Override
    public final a_2 s() {
        return (GlideRequestBuilder) super.s();
    }

    @Override
    public final a_2 v(i iVar, m_2 m_2Var) {
        return (GlideRequestBuilder) super.v(iVar, m_2Var);
    }

    @Override
    public final a_2 w(b4.b_2 b_2Var) {
        return (GlideRequestBuilder) super.w(b_2Var);
    }

    @Override
    public final a_2 x(boolean z5) {
        return (GlideRequestBuilder) super.x(true);
    }

    @Override
    public final a_2 y(n_2 n_2Var) {
        return (GlideRequestBuilder) z(n_2Var, true);
    }
}
