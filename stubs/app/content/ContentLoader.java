// Stand-in for androidx.loader internals (BitmapCallbackTask kinds 6 and 10, not called by the app): an async content loader.
package app.content;

import android.net.Uri;

public class ContentLoader {
    public boolean loading;

    public boolean cancel(boolean mayInterrupt) {
        loading = false;
        return true;
    }

    public void load(Uri uri) {
    }
}
