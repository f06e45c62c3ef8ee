// Stand-in for a shrunk camera2 Runnable (r.U_2): kind 2 = focus timeout, kind 3 = auto-cancel of a
// focus/metering request (only when it is still the current one).
package r;

public class U_2 implements Runnable {
    public final X_2 control;
    public final long id;
    public final int kind;

    public U_2(X_2 control, long id, int kind) {
        this.control = control;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (id == control.k && control.s != null) {
            control.s.b(null);
            control.s = null;
        }
    }
}
