// Stand-in for the shrunk name of kotlin.collections.AbstractList: a() is its size.
package G7;

public abstract class e_2 extends kotlin.collections.AbstractList<Object> {
    protected e_2() {
    }

    /** size */
    public abstract int a();

    @Override
    public final int getSize() {
        return a();
    }
}
