// Stand-in for the media3 video renderer flag set by app.webview2.TaskRunnable kind 5.
package video;

public class VideoRenderer {
    public boolean needsReset;
}
