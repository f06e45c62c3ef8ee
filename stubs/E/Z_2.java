// Stand-in for the shrunk name of camera-core's ConstantObservable: a = the immediate future, whose b is the value.
package E;

public class Z_2 {
    public final Value a;

    public Z_2(Object value) {
        this.a = new Value(value);
    }

    /** The immediate future (b = its value). */
    public static final class Value {
        public final Object b;

        public Value(Object value) {
            this.b = value;
        }
    }
}
