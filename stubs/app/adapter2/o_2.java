// Stand-in for the shrunk name of WorkManager's WorkSpec (work-runtime is not in the build): its constraints j, with
// the shrunk Constraints fields the constraint controllers read (a = required network type as an int, b/c/d/e = the
// boolean requirements such as charging or device idle).
package app.adapter2;

public class o_2 {
    public final Constraints j;

    public o_2() {
        this(new Constraints());
    }

    public o_2(Constraints constraints) {
        this.j = constraints;
    }

    public static final class Constraints {
        public int a;
        public boolean b;
        public boolean c;
        public boolean d;
        public boolean e;
    }
}
