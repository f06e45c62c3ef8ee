// Stand-in for the shrunk name of MediaDescriptionCompat as the legacy session builds it from a media item.
package s2;

import android.graphics.Bitmap;

public class x_2 {
    public final String mediaId;
    public final Bitmap iconBitmap;

    public x_2(String mediaId, Bitmap iconBitmap) {
        this.mediaId = mediaId;
        this.iconBitmap = iconBitmap;
    }
}
