// Stand-in for the shrunk name of RecyclerView.ItemAnimator.ItemHolderInfo (a..d = left, top, right, bottom).
package J0;

public class z_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
