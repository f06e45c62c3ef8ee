// Stand-in for the shrunk name of androidx.media3.common.MediaItem.DrmConfiguration.Builder (fields as the shrunk code reads them).
package media;

import android.net.Uri;

import java.util.UUID;

public final class DrmConfigurationBuilder {
    public UUID scheme;
    public Uri licenseUri;
}
