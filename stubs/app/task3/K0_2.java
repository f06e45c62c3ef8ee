// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): MediaSessionLegacyStub (l = its session compat; B = set the queue).
package app.task3;

import java.util.List;

public class K0_2 {
    public Object l;

    public static void B(Object sessionCompat, List queue) {
    }
}
