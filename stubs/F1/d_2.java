// Stand-in for a shrunk library class (F1.d_2) that the shrunk code only holds and hands around.
package F1;

public class d_2 {
    // As the video sink app.callback.TaskRunnable (kind 10) reports to: h = its listener, b = onVideoSizeChanged.
    public VideoListener h;

    public interface VideoListener {
        void b(g1.r0_2 videoSize);
    }
}
