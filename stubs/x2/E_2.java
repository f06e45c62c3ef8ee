// Stand-in for the shrunk name of androidx.recyclerview.widget.RecyclerView.ItemDecoration: hands on to it
// (g = getItemOffsets without the State argument).
package x2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class E_2 extends RecyclerView.ItemDecoration {
    public void g(Rect outRect, View view, RecyclerView parent) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        g(outRect, view, parent);
    }
}
