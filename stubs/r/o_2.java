// Stand-in for the shrunk name of camera2's Camera2CameraControlImpl (internals only): b = its capture callbacks
// (b = the set), e = camera characteristics (a = get), i_2 = the zoom control, z = the camera capture callback set;
// y = updateSessionConfigSynchronous, x = submitCaptureRequestsInternal, m = addCaptureResultListener,
// q = getSupportedAeMode, r = getSupportedAfMode.
package r;

import android.hardware.camera2.CameraCharacteristics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class o_2 {
    public final Callbacks b = new Callbacks();
    public final Characteristics e = new Characteristics();
    public s0_2 i_2 = new s0_2();
    public c0.f_2 z = new c0.f_2();
    public long sessionUpdateId;
    public final ArrayList<Object> submitted = new ArrayList<>();

    public long y() {
        return ++sessionUpdateId;
    }

    public void x(List captureConfigs) {
        submitted.addAll(captureConfigs);
    }

    public void m(Object captureResultListener) {
        ((HashSet) b.b).add(captureResultListener);
    }

    public int r(int preferredMode) {
        return preferredMode;
    }

    public static int q(Characteristics characteristics, int preferredMode) {
        return preferredMode;
    }

    /** The capture result listeners (b). */
    public static final class Callbacks {
        public final Object b = new HashSet<Object>();
    }

    /** CameraCharacteristicsCompat: a = get(key). */
    public static final class Characteristics {
        public CameraCharacteristics characteristics;

        public Object a(CameraCharacteristics.Key key) {
            return characteristics == null ? null : characteristics.get(key);
        }
    }
}
