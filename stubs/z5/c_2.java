// Stand-in for a shrunk multi-role holder (z5.c_2); as media3's CacheBitmapLoader.BitmapLoadRequest:
// b = data, c = uri, d = the future.
package z5;

import android.net.Uri;

public class c_2 {
    public Object b;
    public Object c;
    public Object d;

    public c_2(g1.J_2 metadata, D6.B_2 future) {
        this.b = metadata.k;
        this.c = metadata.m;
        this.d = future;
    }

    public c_2(byte[] data, D6.B_2 future) {
        this.b = data;
        this.d = future;
    }

    public c_2(Uri uri, D6.B_2 future) {
        this.c = uri;
        this.d = future;
    }

    /** As CameraX's DualSurfaceProcessorNode config holder (app.dispatch.TaskRunnable kind 3): hands an output
     * config and its surface entry on. */
    public void w(N.m_2 config, java.util.Map.Entry entry) {
    }
}
