// Stand-in for the shrunk name of androidx.recyclerview.widget.ItemTouchHelper.Callback (the base of the
// app's SwipeCallback): hands on to it, taking the app's overloads on recycler.BaseViewHolder rows.
package recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {
    /** The library's cached max scroll speed (-1 until read); unused here. */
    public int dragFlags = -1;

    /** Movement flags for rows that may be dragged in the given directions and not swiped. */
    public static int makeFlags(int dragDirections) {
        return makeMovementFlags(dragDirections, 0);
    }

    public static int makeMovementFlags(int dragDirections) {
        return makeMovementFlags(dragDirections, 0);
    }

    // The app's overloads on its row holders.

    public int getMovementFlags(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        return makeFlags(0);
    }

    public boolean onMove(RecyclerView recyclerView, BaseViewHolder viewHolder, BaseViewHolder target) {
        return true;
    }

    public boolean canDropOver(RecyclerView recyclerView, BaseViewHolder viewHolder, BaseViewHolder target) {
        return true;
    }

    public void clearView(RecyclerView recyclerView, BaseViewHolder viewHolder) {
    }

    public void onChildDraw(Canvas c, RecyclerView recyclerView, BaseViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        viewHolder.itemView.setTranslationX(dX);
        viewHolder.itemView.setTranslationY(dY);
    }

    /** A row was picked up for dragging. */
    public void onDragStarted(BaseViewHolder viewHolder) {
    }

    /** A dragged row moved from one position to another. */
    public void onItemMoved(BaseViewHolder viewHolder, int fromPosition, BaseViewHolder target, int toPosition) {
    }

    // The library's callbacks, handed to the overloads above for the app's rows.

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof BaseViewHolder ? getMovementFlags(recyclerView, (BaseViewHolder) viewHolder) : 0;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (!(viewHolder instanceof BaseViewHolder) || !(target instanceof BaseViewHolder)) {
            return false;
        }
        BaseViewHolder from = (BaseViewHolder) viewHolder;
        BaseViewHolder to = (BaseViewHolder) target;
        if (!onMove(recyclerView, from, to)) {
            return false;
        }
        onItemMoved(from, from.getBindingAdapterPosition(), to, to.getBindingAdapterPosition());
        return true;
    }

    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return current instanceof BaseViewHolder && target instanceof BaseViewHolder
                && canDropOver(recyclerView, (BaseViewHolder) current, (BaseViewHolder) target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof BaseViewHolder) {
            onDragStarted((BaseViewHolder) viewHolder);
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BaseViewHolder) {
            clearView(recyclerView, (BaseViewHolder) viewHolder);
        } else {
            super.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof BaseViewHolder) {
            onChildDraw(c, recyclerView, (BaseViewHolder) viewHolder, dX, dY, isCurrentlyActive);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
