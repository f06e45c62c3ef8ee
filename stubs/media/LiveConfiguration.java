// Stand-in for the shrunk name of androidx.media3.common.MediaItem.LiveConfiguration: built by its builder.
package media;

public final class LiveConfiguration {
    public final androidx.media3.common.MediaItem.LiveConfiguration configuration;

    public LiveConfiguration(LiveConfigurationBuilder builder) {
        this.configuration = builder.builder.build();
    }
}
