// Stand-in for the shrunk name of androidx.media3.common.MediaItem.ClippingProperties: built by its builder.
package media;

public final class ClippingProperties {
    public final androidx.media3.common.MediaItem.ClippingConfiguration configuration;

    public ClippingProperties(ClippingConfigurationBuilder builder) {
        this.configuration = builder.builder.build();
    }
}
