// Stand-in for CameraX's CamcorderProfileProvider, merged into app.compat.CompatHelper by the shrinker.
package media;

import android.media.CamcorderProfile;

public interface MediaBridge {
    CamcorderProfile getProfile(int videoResolution, int quality);

    boolean hasProfile(int videoResolution, int quality);
}
