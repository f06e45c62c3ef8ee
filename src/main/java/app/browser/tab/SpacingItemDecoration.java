/*
 * Supplies item offsets for a RecyclerView in three modes chosen by kind. Mode 0 puts spacing
 * right of every item and left of the first, mode 1 pads the first and last items so they can sit
 * centered, and mode 2 adds top spacing between rows of a one-column list. Kind decides which
 * getItemOffsets overload does the work; any unmatched mode falls back to the base class.
 */
package app.browser.tab;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import x2.E_2;

public final class SpacingItemDecoration extends E_2 {
    public final int kind;
    /**
     * A pixel gap for kinds 0 and 2; kind 1 reads it as an orientation flag instead.
     */
    public int spacing;

    public SpacingItemDecoration() {
        // Kind 1 with spacing left at 0, which that mode reads as vertical.
        this.kind = 1;
    }

    public SpacingItemDecoration(int spacing, int kind) {
        this.kind = kind;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, int i, RecyclerView recyclerView) {
        switch (kind) {
            case 2: {
                // Grid spacing with a single column
                int column = i % 1;
                int spacing = this.spacing;
                // Since i % 1 is always 0, left is 0 and right is spacing - spacing = 0. With
                // spacing 16, position 0 gets no top and every later position gets 16.
                rect.left = column * spacing;
                rect.right = spacing - (column + 1) * spacing;
                if (i >= 1) {
                    rect.top = spacing;
                }
                return;
            }
            default:
                super.getItemOffsets(rect, i, recyclerView);
                return;
        }
    }

    @Override
    public void g(Rect rect, View view, RecyclerView recyclerView) {
        switch (kind) {
            case 0: {
                int position = recyclerView.getChildAdapterPosition(view);
                int spacing = this.spacing;
                // With spacing 8, every gap between items is 8 and both ends also get 8, because
                // only the first item adds left spacing.
                rect.right = spacing;
                if (position == 0) {
                    rect.left = spacing;
                }
                return;
            }
            case 1: {
                // Centers the first and last items; the field holds the orientation here (0 = vertical)
                int position = recyclerView.getChildAdapterPosition(view);
                int mode = spacing;
                if (position == 0) {
                    if (mode == 0) {
                        // A 1000 px tall list and a 200 px item give top = 500 - 100 = 400,
                        // centering the item. Both sizes are read at call time, and they are 0
                        // before layout.
                        rect.top = (recyclerView.getHeight() / 2) - (view.getHeight() / 2);
                    } else {
                        rect.left = (recyclerView.getWidth() / 2) - (view.getWidth() / 2);
                    }
                } else if (recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 1) {
                    if (mode == 0) {
                        rect.bottom = (recyclerView.getHeight() / 2) - (view.getHeight() / 2);
                    } else {
                        rect.right = (recyclerView.getWidth() / 2) - (view.getWidth() / 2);
                    }
                }
                return;
            }
            default:
                super.g(rect, view, recyclerView);
                return;
        }
    }
}
