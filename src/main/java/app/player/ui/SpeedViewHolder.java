/*
 * Wraps one inflated speed option row for SpeedAdapter.
 */
package app.player.ui;

import android.view.View;

import x2.W_2;

public final class SpeedViewHolder extends W_2 {

    public SpeedViewHolder(View view) {
        super(view);
    }
}
