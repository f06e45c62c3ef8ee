// Stand-in for the shrunk name of camera-core's DualOpenGlRenderer (internal): d = initialized flag, f = GL thread,
// o/p = the primary/secondary external texture ids, h = registerOutputSurface.
package O;

import android.view.Surface;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 implements N.f_2.Target {
    public final Object d = new AtomicBoolean(false);
    public Object f;
    public int o;
    public int p;
    public final ArrayList<Surface> outputs = new ArrayList<>();

    /** registerOutputSurface(surface) */
    public void h(Surface surface) {
        outputs.add(surface);
    }

    /** init(dynamicRange, shaderOverrides) */
    @Override
    public void f(y.x_2 dynamicRange, java.util.Map shaderOverrides) {
        ((AtomicBoolean) d).set(true);
        f = Thread.currentThread();
    }
}
