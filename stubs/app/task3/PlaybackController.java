// Stand-in for media3's MediaController as its impl calls back into it: release, connected notice, application handler
// and listener.
package app.task3;

import android.os.Handler;
import android.os.Looper;

public class PlaybackController {
    public final Handler handler;
    public final ControllerListener listener;
    public boolean released;
    public boolean connected;

    public PlaybackController(Looper looper, ControllerListener listener) {
        this.handler = new Handler(looper);
        this.listener = listener;
    }

    public void release() {
        released = true;
    }

    public void notifyConnected() {
        connected = true;
    }
}
