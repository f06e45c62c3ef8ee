/*
 * Holds a list row's title view and forwards clicks on the row, through ClickListener, to the
 * ItemAdapter given at construction.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemAdapter;
import app.click.ClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Mutable and not set by the constructor, so it is null until assigned.
     */
    public ActionType actionType;
    public final ItemAdapter itemListener;
    public final TextView titleView;

    public ItemViewHolder(ItemAdapter itemListener, View itemView) {
        super(itemView);
        this.itemListener = itemListener;
        View findViewById = itemView.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        // The listener captures this holder and the adapter with code 16, and is created once per
        // holder.
        itemView.setOnClickListener(new ClickListener(this, 16, itemListener));
    }
}
