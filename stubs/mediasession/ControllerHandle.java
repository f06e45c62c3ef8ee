// Stand-in for the shrunk media3 MediaController handle: its application handler and its listener.
package mediasession;

import android.os.Handler;
import android.os.Looper;

public class ControllerHandle {
    public Handler applicationHandler = new Handler(Looper.getMainLooper());
    public Listener listener = new Listener();

    /** MediaController.Listener (the callbacks this code raises). */
    public static class Listener {
        public void onSessionCommandsChanged() {
        }

        public void onLayoutChanged() {
        }
    }
}
