/*
 * Registers SVG support with Glide. An InputStream-to-SVG decoder, MultiTypeDecoder(0), is
 * appended under the "legacy_append" bucket. A transcoder, CompatHelper(5), then turns the decoded
 * SVG into a PictureDrawable that image views can draw.
 */
package com.zennodor.stay.glide;

import app.glide.MultiTypeDecoder;

import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.caverock.androidsvg.SVG;

import app.compat.CompatHelper;

import java.io.InputStream;

public class SvgModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // The three-argument register call adds a transcoder from SVG resources to
        // PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new CompatHelper(5));
        // append places this decoder after any decoders already in that bucket for the same types.
        registry.append("legacy_append", InputStream.class, SVG.class, new MultiTypeDecoder(0));
    }
}
