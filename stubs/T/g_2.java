// Stand-in for the shrunk name of CameraX's ProcessCameraProvider as the camera-scan code uses it: a = its
// lifecycle camera repository (f = unbind all), a(...) = bindToLifecycle.
package T;

public class g_2 {
    public final Repository a = new Repository();

    public Object a(androidx.lifecycle.LifecycleOwner owner, y.q_2 selector, y.i0_2 preview, y.G_2 analysis) {
        return new Object[] {owner, selector, preview, analysis};
    }

    public static final class Repository {
        public void f() {
        }
    }
}
