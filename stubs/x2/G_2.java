// Stand-in for the shrunk name of RecyclerView.LayoutParams: c = insetsDirty.
package x2;

import android.view.ViewGroup;

public class G_2 extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public boolean c;

    public G_2(int width, int height) {
        super(width, height);
    }

    public G_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
