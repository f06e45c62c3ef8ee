/*
 * Wraps an item view as a holder that adds nothing to W_2.
 */
package app.bookmarks2;

import android.view.View;

import x2.W_2;

public final class SecondaryViewHolder extends W_2 {
    public SecondaryViewHolder(View view) {
        super(view);
    }
}
