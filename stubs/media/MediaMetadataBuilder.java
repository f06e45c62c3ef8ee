// Stand-in for the shrunk name of androidx.media3.common.MediaMetadata.Builder (fields as the shrunk code sets them).
package media;

public final class MediaMetadataBuilder {
    public CharSequence title;
    public CharSequence artist;
}
