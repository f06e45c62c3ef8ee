// Stand-in for the shrunk name of camera-core's LiveDataObservable.Result: a = the value.
package E;

public class u0_2 {
    public final F_2 a;

    public u0_2(F_2 value) {
        this.a = value;
    }
}
