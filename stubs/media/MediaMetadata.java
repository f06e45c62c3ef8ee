// Stand-in for the shrunk name of androidx.media3.common.MediaMetadata: hands on to it.
package media;

public final class MediaMetadata {
    public final androidx.media3.common.MediaMetadata metadata;

    public MediaMetadata(MediaMetadataBuilder builder) {
        this.metadata = new androidx.media3.common.MediaMetadata.Builder()
                .setTitle(builder.title)
                .setArtist(builder.artist)
                .build();
    }
}
