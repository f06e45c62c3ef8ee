/*
 * Drives drag-and-drop rows through ItemTouchHelper, which calls back here for movement flags,
 * drawing, pickups, moves and drops. While a row is held, onChildDraw lifts it above every other
 * child by raising its z, and saves the old z in a view tag. clearView restores that z and zeroes
 * the translation. onItemMoved sets pendingSwipe, which makes clearView report the drop position
 * to the move listener once. A pickup and release with no move reports nothing. Both listeners are
 * optional public fields, and every call checks them for null first.
 */
package app.ui.swipe;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;


import app.viewholder.FrameLayoutHolder;

import app.listener.ChangeListener;
import app.listener.HolderEventListener;

import recycler.BaseViewHolder;
import recycler.ItemTouchCallback;
import recycler.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

import viewutil.ViewTags;

import java.util.ArrayList;

public class SwipeCallback extends ItemTouchCallback {
    /**
     * Passed to makeFlags for every row that is not a FrameLayoutHolder. It stays zero until a
     * caller sets it.
     */
    public int swipeFlags;
    public final boolean swipeEnabled;
    public final ItemTouchHelper touchHelper;

    public HolderEventListener moveListener;
    public RecyclerView recyclerView;

    public boolean pendingDrag;
    public boolean pendingSwipe;
    public boolean longPressDragEnabled;
    public ChangeListener stateListener;

    public SwipeCallback() {
        this.dragFlags = -1;
        // The helper holds this callback, and no callback arrives until attachToRecyclerView has
        // been called.
        this.touchHelper = new ItemTouchHelper(this);
        this.longPressDragEnabled = true;
        this.swipeEnabled = true;
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same list again returns early, so the helper is not registered a second
        // time.
        if (Intrinsics.areEqual(this.recyclerView, recyclerView)) return;
        this.recyclerView = recyclerView;
        // The library helper registers itself as the list's item decoration and touch listener.
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /** A row was picked up: the move listener is told (the lists give a short vibration). */
    @Override
    public void onDragStarted(BaseViewHolder viewHolder) {
        this.pendingDrag = true;
        if (this.moveListener != null) {
            this.moveListener.onHolderRemoved(viewHolder);
        }
    }

    /**
     * A dragged row passed another: the state listener moves the item in its adapter and the move
     * listener hears of it; the new order is saved when the row is dropped (clearView).
     */
    @Override
    public void onItemMoved(BaseViewHolder viewHolder, int fromPosition, BaseViewHolder target, int toPosition) {
        // Marks that the held row changed places, so that clearView reports its position when it
        // is dropped.
        this.pendingSwipe = true;
        if (this.stateListener != null) {
            this.stateListener.onHolderChanged(viewHolder, fromPosition, toPosition);
        }
        if (this.moveListener != null) {
            this.moveListener.onHolderMoved(viewHolder, fromPosition, target, toPosition);
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        View view = viewHolder.itemView;

        // The same tag key that onChildDraw uses to store the row's z from before it was lifted.
        int key = R.id.item_touch_helper_previous_elevation;
        Object value = view.getTag(key);

        // z is restored only when onChildDraw stored a value. The tag is cleared either way, so
        // the next drag records a fresh one.
        if (value instanceof Float) {
            ViewTags.setZ(view, (Float) value);
        }
        view.setTag(key, null);
        // The translation is reset because onChildDraw offset the view by dX and dY.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        // The position the adapter reports for the row at drop time.
        int modelIndex = viewHolder.getAdapterPosition();

        if (this.pendingDrag) {
            this.pendingDrag = false;
        }
        // Reported once for each drag that moved the row at least one slot, then reset.
        if (this.pendingSwipe) {
            var onFolderEventListener = this.moveListener;
            if (onFolderEventListener != null) {
                onFolderEventListener.onHolderInserted(viewHolder, modelIndex);
            }
            this.pendingSwipe = false;
        }
    }

    public int getMovementFlags(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // FrameLayoutHolder rows get flags built from 0; every other row gets flags built from
        // swipeFlags.
        if (viewHolder instanceof FrameLayoutHolder) {
            return ItemTouchCallback.makeFlags(0);
        } else {
            return ItemTouchCallback.makeFlags(this.swipeFlags);
        }
    }

    public final void onChildDraw(Canvas c, RecyclerView recyclerView, BaseViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;

        if (isCurrentlyActive) {
            // The tag is empty only until the first held frame stores it, so the lift is computed
            // once per drag.
            Object value = view.getTag(R.id.item_touch_helper_previous_elevation);

            if (value == null) {
                Float originalElevation = ViewTags.getZ(view);

                // Finds the highest z among the other children. If they sit at 0, 2 and 4, maxZ is
                // 4 and the held row is set to 5. Because maxZ starts at 0, children that all have
                // negative z still put the row at 1.
                int childCount = recyclerView.getChildCount();
                float maxZ = 0.0f;

                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = recyclerView.getChildAt(i2);
                    if (childAt != view) {
                        float z = ViewTags.getZ(childAt);
                        if (z > maxZ) {
                            maxZ = z;
                        }
                    }
                }
                ViewTags.setZ(view, maxZ + 1.0f);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        // Applied on every frame, whether or not the row is held.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    public boolean canDropOver(RecyclerView recyclerView, BaseViewHolder viewHolder, BaseViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A row can be dropped only over another row of the same view type.
        return viewHolder.getItemViewType() == target.getItemViewType();
    }
}
