// Stand-in for a shrunk name R8 gave several small CameraX classes; as PreviewView's listener it is told the surface is
// no longer in use (d).
package B1;

public class h_2 implements j0.i {
    public boolean notified;

    /** onSurfaceNotInUse */
    public void d() {
        notified = true;
    }

    // As the resolver app.dispatch.TaskRunnable (kind 5) builds, kind 4: configures a video encoder session's encoder
    // for a surface request; no encoder can be made under the host, so the completer fails.
    public Object owner;
    public Object request;
    public int kind;
    public Object config;

    public h_2() {
    }

    public h_2(Object owner, Object request, int kind, Object config) {
        this.owner = owner;
        this.request = request;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public Object o(j0.h_2 completer) {
        completer.d(new IllegalStateException("No video encoder is available."));
        return "ConfigureEncoderFuture " + owner;
    }
}
