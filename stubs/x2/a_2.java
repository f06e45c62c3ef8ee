// Stand-in for the shrunk name of RecyclerView's AdapterHelper.UpdateOp (internals): a = cmd, b = positionStart,
// c = itemCount.
package x2;

public class a_2 {
    public int a;
    public int b;
    public int c;

    public a_2(int cmd, int positionStart, int itemCount) {
        this.a = cmd;
        this.b = positionStart;
        this.c = itemCount;
    }
}
