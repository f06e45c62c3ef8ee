// Stand-in for a shrunk multi-role Runnable (U.n_2): kind 13 tells a camera observer the current state.
package U;

public class n_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public n_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 13 && target instanceof androidx.camera.core.impl.Observable.Observer) {
            ((androidx.camera.core.impl.Observable.Observer) target).onNewData(arg);
        }
    }
}
