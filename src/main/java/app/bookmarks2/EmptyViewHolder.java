/*
 * Wraps an item view as a holder that adds no fields.
 */
package app.bookmarks2;

import android.view.View;

import x2.W_2;

public final class EmptyViewHolder extends W_2 {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
