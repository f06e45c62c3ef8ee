// Stand-in for a media3 video frame watchdog (app.webview2.TaskRunnable kind 5): elapsed time and the renderer it flags.
package video;

public class FrameMonitor {
    public long elapsedMs;
    public final Ref rendererRef = new Ref();

    public static final class Ref {
        public Object value;
    }
}
