// Stand-in for media3 ExoPlayerImpl internals used by app.webview2.TaskRunnable kind 1: its context and the
// audio session id state (value + the handler that posts its updates).
package player;

import android.content.Context;

public class PlayerCore {
    public Context context;
    public final SessionState audioSessionState = new SessionState();

    public static final class SessionState {
        public int value;
        public Object handler;
    }
}
