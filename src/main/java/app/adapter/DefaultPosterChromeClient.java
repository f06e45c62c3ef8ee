/*
 * Returns a 1x1 ARGB_8888 bitmap, which starts fully transparent, as the WebView's default video
 * poster, so no placeholder image shows.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public final class DefaultPosterChromeClient extends WebChromeClient {
    @Override
    public final Bitmap getDefaultVideoPoster() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
