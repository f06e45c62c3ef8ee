package app.ui.swipe;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;

import gesture.GestureDetectorCompat;

import app.viewholder.FrameLayoutHolder;

import app.listener.ChangeListener;
import app.listener.HolderEventListener;

import recycler.BaseViewHolder;
import recycler.GestureListener;
import recycler.ItemTouchCallback;
import recycler.ItemTouchHelper;
import recycler.ItemTouchListener;
import recycler.RecoverAnimation;

import kotlin.jvm.internal.Intrinsics;

import viewutil.ViewTags;

import java.util.ArrayList;

public class SwipeCallback extends ItemTouchCallback {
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
        this.touchHelper = new ItemTouchHelper(this);
        this.longPressDragEnabled = true;
        this.swipeEnabled = true;
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        if (Intrinsics.areEqual(this.recyclerView, recyclerView)) return;
        this.recyclerView = recyclerView;
        ItemTouchHelper itemTouchHelper = touchHelper;
        RecyclerView recyclerView1 = itemTouchHelper.mRecyclerView;
        if (recyclerView1 == recyclerView) return;
        ItemTouchListener onItemTouchListener = itemTouchHelper.mOnItemTouchListener;
        if (recyclerView1 != null) {
            recyclerView1.f0(itemTouchHelper);
            recyclerView1 = itemTouchHelper.mRecyclerView;
            recyclerView1.q.remove(onItemTouchListener);
            if (recyclerView1.r_3 == onItemTouchListener) {
                recyclerView1.r_3 = null;
            }
            ArrayList arrayList = itemTouchHelper.mRecyclerView.C;
            if (arrayList != null) {
                arrayList.remove(itemTouchHelper);
            }
            ArrayList arrayList0 = itemTouchHelper.mRecoverAnimations;
            for (int index = arrayList0.size() - 1; index >= 0; --index) {
                RecoverAnimation recoverAnimation = (RecoverAnimation) arrayList0.get(0);
                recoverAnimation.mValueAnimator.cancel();
                itemTouchHelper.mCallback.clearView(itemTouchHelper.mRecyclerView, recoverAnimation.mViewHolder);
            }
            arrayList0.clear();
            itemTouchHelper.mSelected = null;
            VelocityTracker velocityTracker = itemTouchHelper.mVelocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                itemTouchHelper.mVelocityTracker = null;
            }
            GestureListener gestureListener = itemTouchHelper.mItemTouchHelperGestureListener;
            if (gestureListener != null) {
                gestureListener.enabled = false;
                itemTouchHelper.mItemTouchHelperGestureListener = null;
            }
            if (itemTouchHelper.mGestureDetector != null) {
                itemTouchHelper.mGestureDetector = null;
            }
        }
        itemTouchHelper.mRecyclerView = recyclerView;
        Resources resources = recyclerView.getResources();
        itemTouchHelper.mSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
        itemTouchHelper.mMaxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
        itemTouchHelper.mSlop = ViewConfiguration.get(itemTouchHelper.mRecyclerView.getContext()).getScaledTouchSlop();
        itemTouchHelper.mRecyclerView.i(itemTouchHelper);
        itemTouchHelper.mRecyclerView.q.add(onItemTouchListener);
        RecyclerView recyclerView2 = itemTouchHelper.mRecyclerView;
        if (recyclerView2.C == null) {
            recyclerView2.C = new ArrayList();
        }
        recyclerView2.C.add(itemTouchHelper);
        itemTouchHelper.mItemTouchHelperGestureListener = new GestureListener(itemTouchHelper);
        itemTouchHelper.mGestureDetector = new GestureDetectorCompat(itemTouchHelper.mRecyclerView.getContext(), itemTouchHelper.mItemTouchHelperGestureListener);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        View view = viewHolder.itemView;

        int key = R.id.item_touch_helper_previous_elevation;
        Object value = view.getTag(key);

        if (value instanceof Float) {
            ViewTags.setZ(view, (Float) value);
        }
        view.setTag(key, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        int modelIndex = viewHolder.getAdapterPosition();

        if (this.pendingDrag) {
            this.pendingDrag = false;
        }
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
            Object value = view.getTag(R.id.item_touch_helper_previous_elevation);

            if (value == null) {
                Float originalElevation = ViewTags.getZ(view);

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

        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    public boolean canDropOver(RecyclerView recyclerView, BaseViewHolder viewHolder, BaseViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        return viewHolder.getItemViewType() == target.getItemViewType();
    }
}
