// Stand-in for the shrunk name of androidx.media3.common.MediaItem (its package-private constructor as the shrunk code calls it): builds the real item.
package media;

public final class MediaItem {
    public final androidx.media3.common.MediaItem item;
    /** The local configuration it was built from (null for a wrapped real item). */
    public final LocalConfiguration localConfiguration;

    public MediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration local, LiveConfiguration live,
                     MediaMetadata metadata, RequestMetadata requestMetadata) {
        androidx.media3.common.MediaItem.Builder builder = new androidx.media3.common.MediaItem.Builder()
                .setMediaId(mediaId)
                .setClippingConfiguration(clipping.configuration)
                .setLiveConfiguration(live.configuration)
                .setMediaMetadata(metadata.metadata)
                .setRequestMetadata(requestMetadata.metadata);
        if (local != null) {
            builder.setUri(local.uri)
                    .setMimeType(local.mimeType)
                    .setCustomCacheKey(local.customCacheKey)
                    .setImageDurationMs(local.imageDurationMs);
            if (local.drmConfiguration != null) {
                builder.setDrmConfiguration(local.drmConfiguration.configuration);
            }
        }
        this.item = builder.build();
        this.localConfiguration = local;
    }

    public MediaItem(androidx.media3.common.MediaItem item) {
        this.item = item;
        this.localConfiguration = null;
    }
}
