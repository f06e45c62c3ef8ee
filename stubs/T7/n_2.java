// Stand-in for the shrunk name of kotlin.jvm.internal.Ref.FloatRef (a mutable local captured by lambdas); its field "element" is named a here.
package T7;

public final class n_2 implements java.io.Serializable {
    public float a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
