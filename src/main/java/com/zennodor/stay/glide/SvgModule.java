package com.zennodor.stay.glide;

import app.glide.MultiTypeDecoder;

import glidebase.GlideModuleBase;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import svg.SvgDrawableResource;

import app.compat.CompatHelper;

import java.io.InputStream;

public class SvgModule extends GlideModuleBase {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.register(SvgDrawableResource.class, PictureDrawable.class, new CompatHelper(5));
        registry.append("legacy_append", InputStream.class, SvgDrawableResource.class, new MultiTypeDecoder(0));
    }
}
