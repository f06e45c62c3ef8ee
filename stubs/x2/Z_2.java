// Stand-in for the shrunk name of RecyclerView.Recycler (internals): f = cached views, g = recycleCachedViewAt.
package x2;

import java.util.ArrayList;

public class Z_2 {
    public final ArrayList<W_2> f = new ArrayList<>();

    /** recycleCachedViewAt(index) */
    public void g(int index) {
        f.remove(index);
    }
}
