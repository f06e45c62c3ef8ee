// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): MediaSessionStub (b = connected controllers manager, c = pending controllers).
package app.task3;

import java.util.HashSet;
import java.util.Set;

public class i1_2 {
    public e3.i b;
    public final Set<Object> c = new HashSet<>();

    /** The player commands a controller gets: the session's as they are. */
    public n1_2 E0(n1_2 playerCommands) {
        return playerCommands;
    }
}
