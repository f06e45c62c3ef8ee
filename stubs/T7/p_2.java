// Stand-in for the shrunk name of kotlin.jvm.internal.Ref.ObjectRef (a mutable local captured by lambdas); its field "element" is named b here.
package T7;

public final class p_2 implements java.io.Serializable {
    public Object b;

    @Override
    public String toString() {
        return String.valueOf(b);
    }
}
