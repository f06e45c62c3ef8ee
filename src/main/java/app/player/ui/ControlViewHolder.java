/*
 * Wraps one inflated control row view for ControlAdapter.
 */
package app.player.ui;

import android.view.View;

import x2.W_2;

public final class ControlViewHolder extends W_2 {

    public ControlViewHolder(View view) {
        super(view);
    }
}
