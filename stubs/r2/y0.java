// Stand-in for the shrunk name of media3's MediaSessionImpl (internals only): k = isReleased, t = the available
// commands, h = the legacy stub, j = isMediaNotificationController, c = dispatch a media button event.
package r2;

import android.view.KeyEvent;

public class y0 {
    public p1_2 t = new p1_2();
    public K0_2 h = new K0_2();
    public boolean released;

    /** isReleased() */
    public boolean k() {
        return released;
    }

    /** isMediaNotificationController(controller) */
    public boolean j(o0_2 controller) {
        return false;
    }

    /** onMediaButtonEvent(keyEvent, doubleTap, forwarded) */
    public boolean c(KeyEvent keyEvent, boolean doubleTap, boolean forwarded) {
        return false;
    }
}
