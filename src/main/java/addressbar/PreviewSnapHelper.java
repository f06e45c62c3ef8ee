package addressbar;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration of the space preview list of the browser screen: the first and the last card
 * get an outer inset of half the free space, so that every card, the ends included, can be
 * scrolled to the middle of the list and snap there. {@link #orientation} is the list's axis
 * (0 horizontal, 1 vertical).
 */
public final class PreviewSnapHelper extends RecyclerView.ItemDecoration {
    public int orientation;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        if (view.getLayoutParams() != null && view.getMeasuredWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        boolean horizontal = this.orientation == 0;
        int free = horizontal ? parent.getWidth() - view.getMeasuredWidth() : parent.getHeight() - view.getMeasuredHeight();
        int inset = Math.max(0, free / 2);
        if (position == 0) {
            if (horizontal) {
                outRect.left = inset;
            } else {
                outRect.top = inset;
            }
        }
        if (position == count - 1) {
            if (horizontal) {
                outRect.right = inset;
            } else {
                outRect.bottom = inset;
            }
        }
    }
}
