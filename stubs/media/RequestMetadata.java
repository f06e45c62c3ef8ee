// Stand-in for the shrunk name of androidx.media3.common.MediaItem.RequestMetadata: hands on to it.
package media;

public final class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata(androidx.media3.common.MediaItem.RequestMetadata.EMPTY);

    public final androidx.media3.common.MediaItem.RequestMetadata metadata;

    public RequestMetadata(androidx.media3.common.MediaItem.RequestMetadata metadata) {
        this.metadata = metadata;
    }
}
