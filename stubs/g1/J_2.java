// Stand-in for the shrunk name of media3's MediaMetadata: k = artworkData, m = artworkUri; built from the real one.
package g1;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;

public class J_2 {
    public final MediaMetadata metadata;
    public byte[] k;
    public Uri m;

    public J_2(MediaMetadata metadata) {
        this.metadata = metadata;
        if (metadata != null) {
            this.k = metadata.artworkData;
            this.m = metadata.artworkUri;
        }
    }
}
