/*
 * Sets a right inset of 10 on each item rect passed to g.
 */
package app.browser.tab;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends x2.E_2 {
    @Override
    public void g(Rect outRect, View view, RecyclerView parent) {
        outRect.right = 10;
    }
}
