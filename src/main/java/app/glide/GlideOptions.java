package app.glide;

import G3.i;
import G3.n_2;

import I3.k_2;

import P3.m_2;

import Y3.a_2;
import Y3.g_2;

import android.graphics.drawable.Drawable;

import b4.b_2;

public final class GlideOptions extends g_2 {
    @Override
    public final a_2 C(n_2[] transformationArr) {
        return (GlideOptions) super.C(transformationArr);
    }

    @Override
    public final a_2 D() {
        return (GlideOptions) super.D();
    }

    public final GlideOptions applyOptions(g_2 g_2Var) {
        return (GlideOptions) super.a(g_2Var);
    }

    @Override
    public final a_2 a(a_2 a_2Var) {
        return (GlideOptions) super.a(a_2Var);
    }

    @Override
    public final a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final a_2 c() {
        return (GlideOptions) super.c();
    }

    @Override
    public final Object clone() {
        return (GlideOptions) super.d_4();
    }

    @Override
    public final a_2 d_4() {
        return (GlideOptions) super.d_4();
    }

    @Override
    public final a_2 e(Class cls) {
        return (GlideOptions) super.e(cls);
    }

    @Override
    public final a_2 f(k_2 k_2Var) {
        return (GlideOptions) super.f(k_2Var);
    }

    @Override
    public final a_2 g(m_2 m_2Var) {
        return (GlideOptions) v(m_2.g, m_2Var);
    }

    @Override
    public final a_2 h(int i6) {
        return (GlideOptions) super.h(i6);
    }

    @Override
    public final a_2 i() {
        return (GlideOptions) super.i();
    }

    @Override
    public final a_2 k() {
        o = true;
        return this;
    }

    @Override
    public final a_2 l() {
        return (GlideOptions) super.l();
    }

    @Override
    public final a_2 m() {
        return (GlideOptions) super.m();
    }

    @Override
    public final a_2 n() {
        return (GlideOptions) super.n();
    }

    @Override
    public final a_2 p(int i6, int i7) {
        return (GlideOptions) super.p(i6, i7);
    }

    @Override
    public final a_2 q(int i6) {
        return (GlideOptions) super.q(i6);
    }

    @Override
    public final a_2 r(Drawable drawable) {
        return (GlideOptions) super.r(drawable);
    }

    @Override
    public final a_2 s() {
        return (GlideOptions) super.s();
    }

    @Override
    public final a_2 v(i iVar, m_2 m_2Var) {
        return (GlideOptions) super.v(iVar, m_2Var);
    }

    @Override
    public final a_2 w(b_2 b_2Var) {
        return (GlideOptions) super.w(b_2Var);
    }

    @Override
    public final a_2 x(boolean z5) {
        return (GlideOptions) super.x(true);
    }

    @Override
    public final a_2 y(n_2 n_2Var) {
        return (GlideOptions) z(n_2Var, true);
    }
}
