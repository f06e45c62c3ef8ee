// Stand-in for the shrunk name of androidx.media3.common.MediaItem.ClippingConfiguration.Builder: hands on to it.
package media;

public final class ClippingConfigurationBuilder {
    public final androidx.media3.common.MediaItem.ClippingConfiguration.Builder builder =
            new androidx.media3.common.MediaItem.ClippingConfiguration.Builder();
}
