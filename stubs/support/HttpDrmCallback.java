// Stand-in for media3's HttpMediaDrmCallback with its request-property map as a field (support.HttpDrmCallback):
// hands on to the real callback.
package support;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;

import java.util.HashMap;
import java.util.Map;

public final class HttpDrmCallback {
    public final String defaultLicenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final DataSource.Factory dataSourceFactory;
    public final HashMap<String, String> keyRequestProperties = new HashMap<>();

    public HttpDrmCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, DataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Later puts don't reach the callback built here, unlike the real class, which reads its own
     * map on each key request.
     */
    public HttpMediaDrmCallback toMediaDrmCallback() {
        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(defaultLicenseUrl, forceDefaultLicenseUrl, dataSourceFactory);
        synchronized (keyRequestProperties) {
            for (Map.Entry<String, String> entry : keyRequestProperties.entrySet()) {
                callback.setKeyRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return callback;
    }
}
