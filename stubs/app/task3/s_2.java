// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): statics of LegacyConversions (g = media item to description, p = queue id of an index).
package app.task3;

import android.graphics.Bitmap;

public final class s_2 {
    private s_2() {
    }

    public static s2.x_2 g(g1.G_2 item, Bitmap bitmap) {
        return new s2.x_2(item != null ? item.mediaId : null, bitmap);
    }

    public static long p(int index) {
        return index;
    }
}
