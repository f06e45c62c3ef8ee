// Stand-in for the shrunk name of androidx.media3.common.MediaItem.DrmConfiguration: hands on to it.
package media;

public final class DrmConfiguration {
    public final androidx.media3.common.MediaItem.DrmConfiguration configuration;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        this.configuration = new androidx.media3.common.MediaItem.DrmConfiguration.Builder(builder.scheme)
                .setLicenseUri(builder.licenseUri)
                .build();
    }
}
