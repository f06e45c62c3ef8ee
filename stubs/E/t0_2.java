// Stand-in for a shrunk observer wrapper (E.t0_2): kind 1 hands each change to a function (G.f_2).
package E;

public class t0_2 implements androidx.lifecycle.I_2<Object> {
    public final int kind;
    public final Object target;

    public t0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        ((G.f_2) target).invoke(value);
    }
}
