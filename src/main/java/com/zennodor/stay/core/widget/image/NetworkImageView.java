/*
 * Loads a URL into a plain AppCompatImageView, with no resizing. An empty URL shows image_7. A
 * view that has not been laid out posts an ImageRunnable built with code 5. A sized view builds
 * M3u8State options, with image_7 as placeholder and error image and the view's size as the
 * override, then calls CloseableKt.load.
 */
package com.zennodor.stay.core.widget.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennodor.stay.R;

import loadoptions.M3u8State;

import runnable.ImageRunnable;

import app.recents.CloseableKt;

public class NetworkImageView extends AppCompatImageView {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        // The inflation constructor passes defStyleAttr 0, so no theme default style applies.
        super(context, attrs, 0);
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            try {
                setImageResource(R.drawable.image_7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (getWidth() > 0 && getHeight() > 0) {
                // Loads at once only when both dimensions are known, so the override size in
                // loadImage is non-zero.
                loadImage(url);
            } else {
                // An unsized view defers the load by posting a runnable on its own queue rather
                // than loading without a size.
                post(new ImageRunnable(this, 5, url));
            }
        }
    }

    public final void loadImage(String url) {
        try {
            if (getContext() != null) {
                if (getContext() instanceof Activity) {
                    // A finishing Activity gets the static drawable, and no load starts.
                    if (((Activity) getContext()).isFinishing()) {
                        setImageResource(R.drawable.image_7);
                        return;
                    }
                }
                M3u8State options = new M3u8State(4);
                options.errorRes = R.drawable.image_7;
                options.placeholderRes = R.drawable.image_7;
                options.fitMode = 1;
                // If the view is still unsized here, no override is set and the options keep their
                // defaults.
                if (getWidth() > 0 && getHeight() > 0) {
                    options.overrideWidth = getWidth();
                    options.overrideHeight = getHeight();
                }
                CloseableKt.load(this, url, options);
            }
        } catch (Exception e) {
            // On failure the stack trace is printed and image_7 is shown in place of the requested
            // image.
            e.printStackTrace();
            setImageResource(R.drawable.image_7);
        }
    }
}
