// Stand-in for a shrunk multi-role Runnable (m1.r_2): kind 21 reports a closed surface to a session config's
// error listener (SessionConfig.ErrorListener.onError(config, SESSION_ERROR_SURFACE_NEEDS_RESET)).
package m1;

public class r_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public r_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 21 && target instanceof E.M0_2) {
            ((E.M0_2) target).a((E.P0_2) arg, 0);
        }
    }
}
