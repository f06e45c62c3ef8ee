// Stand-in for a shrunk multi-role function (G.f_2): kind 0 sets the value of a MediatorLiveData (G.g_2).
package G;

public class f_2 {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke(Object value) {
        if (kind == 0) {
            ((g_2) target).j(value);
        }
        return null;
    }
}
