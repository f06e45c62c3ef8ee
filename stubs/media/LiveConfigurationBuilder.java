// Stand-in for the shrunk name of androidx.media3.common.MediaItem.LiveConfiguration.Builder: hands on to it.
package media;

public final class LiveConfigurationBuilder {
    public final androidx.media3.common.MediaItem.LiveConfiguration.Builder builder =
            new androidx.media3.common.MediaItem.LiveConfiguration.Builder();
}
