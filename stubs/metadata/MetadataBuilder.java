// Stand-in for media3's MediaMetadata.Builder as used by app.timeline.MultiTypeHolder.buildMetadata: hands on to it.
package metadata;

import androidx.media3.common.MediaMetadata;

public final class MetadataBuilder {
    public final MediaMetadata.Builder builder = new MediaMetadata.Builder();

    public MediaMetadata build() {
        return builder.build();
    }
}
