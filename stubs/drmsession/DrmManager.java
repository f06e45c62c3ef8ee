// Stand-in for the humanized name of media3's DrmSessionManager (drmsession.DrmManager): wraps the real manager.
package drmsession;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public class DrmManager {
    public static final DrmManager DRM_UNSUPPORTED = new DrmManager(DrmSessionManager.DRM_UNSUPPORTED);

    public final DrmSessionManager manager;

    public DrmManager(DrmSessionManager manager) {
        this.manager = manager;
    }
}
