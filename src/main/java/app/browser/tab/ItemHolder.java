/*
 * Minimal RecyclerView view holder that only wraps one inflated row view.
 */
package app.browser.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View view) {
        super(view);
    }
}
