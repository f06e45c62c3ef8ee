/*
 * Builds one Glide RequestOptions from an M3u8State and starts the load with it. Each option is
 * added only when it is set, so a null options object loads the URL with Glide's defaults.
 */
package app.recents;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import loadoptions.M3u8State;

/* Loads a remote image into an ImageView with Glide, applying the given load options. */
public final class CloseableKt {
    private CloseableKt() {
    }

    public static void load(ImageView view, String url, M3u8State options) {
        RequestOptions requestOptions = new RequestOptions();
        if (options != null) {
            if (options.placeholderRes != 0) {
                requestOptions = requestOptions.placeholder(options.placeholderRes);
            }
            if (options.errorRes != 0) {
                requestOptions = requestOptions.error(options.errorRes);
            }
            // fitMode 1 crops the image to fill the view and 2 fits it inside the view; any other
            // value adds no transformation.
            if (options.fitMode == 1) {
                requestOptions = requestOptions.centerCrop();
            } else if (options.fitMode == 2) {
                requestOptions = requestOptions.fitCenter();
            }
            // Both sizes must be positive: a width of 200 with a height of 0 is ignored, and Glide
            // sizes the image itself.
            if (options.overrideWidth > 0 && options.overrideHeight > 0) {
                requestOptions = requestOptions.override(options.overrideWidth, options.overrideHeight);
            }
        }
        Glide.with(view).load(url).apply(requestOptions).into(view);
    }
}
