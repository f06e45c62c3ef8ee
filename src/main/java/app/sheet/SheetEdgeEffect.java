/*
 * Edge effect for a sheet's RecyclerView, so that releasing an overscroll can hand drags back to
 * the sheet.
 */
package app.sheet;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class SheetEdgeEffect extends EdgeEffect {

    public final SheetEdgeEffectFactory factory;
    public final int a;
    public final RecyclerView b;

    public SheetEdgeEffect(
            SheetEdgeEffectFactory factory,
            Context context,
            int a,
            RecyclerView b
    ) {
        super(context);
        this.factory = factory;
        this.a = a;
        this.b = b;
    }

    @Override
    public void onRelease() {
        super.onRelease();

        RecyclerView recyclerView = this.b;
        int direction = this.a;

        // Direction 1 is RecyclerView's top edge: if the list cannot scroll further up on release,
        // edgeReached is cleared and swipes resize the sheet again.
        if (direction == 1) {
            if (!recyclerView.canScrollVertically(-1)) {
                factory.page.edgeReached = false;
            }
        } else {
            if (direction == 3) {
                recyclerView.canScrollVertically(1);
            }
        }
    }
}
