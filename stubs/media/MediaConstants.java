// Stand-in for the humanized name of media3's C constants used by the DRM code (media.MediaConstants).
package media;

import java.util.UUID;

public final class MediaConstants {
    /** C.UUID_NIL */
    public static final UUID DEFAULT_DRM_UUID = androidx.media3.common.C.UUID_NIL;

    private MediaConstants() {
    }
}
