// Stand-in for the shrunk name of kotlin.jvm.internal.Ref.BooleanRef (a mutable local captured by lambdas); its field "element" is named a here.
package T7;

public final class m_2 implements java.io.Serializable {
    public boolean a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
