// Stand-in for a shrunk media3 bridge between a session player and a remote player: track-group mapping, the
// remote player and the current video surface.
package mediasession;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CastBridge {
    public final Mapping mapping = new Mapping();
    public WeakReference playerRef = new WeakReference(null);
    public SurfaceHolderWrapper surface;

    /** Track groups of the remote player by the id of the local group. */
    public static class Mapping {
        public final HashMap groups = new HashMap();
    }
}
