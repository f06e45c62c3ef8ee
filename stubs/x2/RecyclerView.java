// Stand-in for the shrunk RecyclerView as its pasted AdapterHelper callback reads it (RecyclerView internals with
// no public counterpart): f = the ChildHelper (r = getUnfilteredChildCount, q = getUnfilteredChildAt, e = hidden
// views), c = the Recycler, n = the LayoutManager, g1 = the State (f = structureChanged), j1 = itemsAddedOrRemoved,
// k1 = itemsChanged, A1 = DEBUG, O = getChildViewHolderInt. Built on the real androidx RecyclerView.
package x2;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public static boolean A1;

    public final ChildHelper f = new ChildHelper();
    public final Z_2 c = new Z_2();
    public LayoutManagerCalls n = new LayoutManagerCalls();
    public final State g1 = new State();
    public boolean j1;
    public boolean k1;

    public RecyclerView(Context context) {
        super(context);
    }

    /** getChildViewHolderInt(child) */
    public static W_2 O(View child) {
        if (child == null) {
            return null;
        }
        if (!(child.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            return null;
        }
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                ((androidx.recyclerview.widget.RecyclerView) child.getParent()).getChildViewHolder(child);
        return holder instanceof W_2 ? (W_2) holder : null;
    }

    /** ChildHelper: the attached children, hidden ones listed in e. */
    public final class ChildHelper {
        public final ArrayList<View> e = new ArrayList<>();

        public int r() {
            return getChildCount();
        }

        public View q(int index) {
            return getChildAt(index);
        }
    }

    /** RecyclerView.State: f = structureChanged. */
    public static final class State {
        public boolean f;
    }

    /** LayoutManager item callbacks: h0 = onItemsAdded, k0 = onItemsRemoved, m0 = onItemsUpdated, j0 = onItemsMoved. */
    public class LayoutManagerCalls {
        public void h0(int positionStart, int itemCount) {
        }

        public void k0(int positionStart, int itemCount) {
        }

        public void m0(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void j0(int from, int to) {
        }
    }
}
