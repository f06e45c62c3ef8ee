// Stand-in for the shrunk name of kotlin.jvm.internal.Ref.IntRef (a mutable local captured by lambdas); its field "element" is named a here.
package T7;

public final class o_2 implements java.io.Serializable {
    public int a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
