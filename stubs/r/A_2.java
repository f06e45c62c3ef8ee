// Stand-in for the shrunk name of camera2's Camera2CameraImpl (camera2 internal): a_5 = the use case attach state
// (A = getAttachedSessionConfigs), L = the internal state, l = the capture session, s = the camera state registry
// view (b = state), w = debugLog, H = setState, F = resetCaptureSession, G = setState without error.
package r;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public class A_2 {
    public final AttachState a_5 = new AttachState();
    public int L;
    public S_2 l;
    public final StateHolder s = new StateHolder();

    public static class AttachState {
        public final Collection<E.P0_2> configs = new ArrayList<>();

        public Collection<E.P0_2> A() {
            return configs;
        }
    }

    public static class StateHolder {
        public int state;

        public int b() {
            return state;
        }
    }

    public void w(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", message, throwable);
    }

    public void H(int state, y.e_2 error, boolean notify) {
        this.L = state;
    }

    public void G(int state) {
        H(state, null, true);
    }

    public void F() {
        this.l = new S_2();
    }
}
