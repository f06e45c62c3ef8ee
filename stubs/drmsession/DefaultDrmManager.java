// Stand-in for media3's DefaultDrmSessionManager as the shrunk code builds it (drmsession.DefaultDrmManager; its
// constructor is private there): builds the real manager through its Builder.
package drmsession;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DefaultDrmManager extends DrmManager {
    /** The open sessions (none before the manager is used). */
    public final List<Object> sessions = new ArrayList<>();
    /** The offline license key set id (DefaultDrmSessionManager.setMode's offlineLicenseKeySetId). */
    public byte[] offlineLicenseKeySetId;

    public DefaultDrmManager(UUID uuid, support.HttpDrmCallback callback, Map<String, String> keyRequestParameters,
                             boolean multiSession, int[] useDrmSessionsForClearContentTrackTypes,
                             boolean playClearSamplesWithoutKeys, policy.LoadErrorPolicy loadErrorPolicy,
                             long sessionKeepaliveMs) {
        super(new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setKeyRequestParameters(keyRequestParameters)
                .setMultiSession(multiSession)
                .setUseDrmSessionsForClearContent(useDrmSessionsForClearContentTrackTypes)
                .setPlayClearSamplesWithoutKeys(playClearSamplesWithoutKeys)
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setSessionKeepaliveMs(sessionKeepaliveMs)
                .build(callback.toMediaDrmCallback()));
    }
}
