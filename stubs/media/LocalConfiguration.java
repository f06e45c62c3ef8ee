// Stand-in for the shrunk name of androidx.media3.common.MediaItem.LocalConfiguration (its package-private constructor as the shrunk code calls it): keeps the parts for MediaItem.
package media;

import android.net.Uri;

import java.util.List;

public final class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfiguration drmConfiguration;
    public final Object adsConfiguration;
    public final List streamKeys;
    public final String customCacheKey;
    public final List subtitleConfigurations;
    public final long imageDurationMs;

    public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration, Object adsConfiguration,
                              List streamKeys, String customCacheKey, List subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        // MediaItem's constructor never hands the ads configuration, stream keys or subtitle
        // configurations on to the real media3 item.
        this.adsConfiguration = adsConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }
}
