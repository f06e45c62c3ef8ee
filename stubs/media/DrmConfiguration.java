// Stand-in for the shrunk name of androidx.media3.common.MediaItem.DrmConfiguration: hands on to it.
package media;

public final class DrmConfiguration {
    public final androidx.media3.common.MediaItem.DrmConfiguration configuration;
    // The real configuration's fields as the shrunk DRM code (common.BookmarkAdapterHolder kind 26) reads them.
    public java.util.UUID scheme;
    public android.net.Uri licenseUri;
    public collect.BundleUtil licenseRequestHeaders = new collect.BundleUtil();
    public boolean multiSession;
    public boolean playClearContentWithoutKey;
    public boolean forceDefaultLicenseUri;
    public java.util.List<Integer> forcedSessionTrackTypes = java.util.Collections.emptyList();
    public byte[] keySetId;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        this.configuration = new androidx.media3.common.MediaItem.DrmConfiguration.Builder(builder.scheme)
                .setLicenseUri(builder.licenseUri)
                .build();
        this.scheme = builder.scheme;
        this.licenseUri = builder.licenseUri;
    }
}
