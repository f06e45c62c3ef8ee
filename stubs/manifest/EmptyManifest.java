// Stand-in for media3's DashManifestStaleException (a dynamic manifest that stays stale).
package manifest;

import java.io.IOException;

public class EmptyManifest extends IOException {
}
