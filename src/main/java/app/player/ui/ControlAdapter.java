/*
 * Adapter for the player's control buttons. It reports the size of its immutable item list and
 * inflates item_player_control for each row. On binding, it shows the item's on or off icon and
 * attaches a click listener that carries the holder and the item.
 */
package app.player.ui;

import com.zennodor.stay.R;
import app.click.ClickListener;

import app.ruletag.OaidCallback;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import x2.W_2;
import x2.y_2;

import com.google.common.collect.ImmutableList;

public final class ControlAdapter extends y_2 {

    public ImmutableList items;
    public OaidCallback clickListener;
    public Handler handler;

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final void j(final W_2 baseViewHolder, final int n) {
        final ControlViewHolder controlViewHolder = (ControlViewHolder)baseViewHolder;
        final ControlItem controlItem = (ControlItem) this.items.get(n);
        final ImageView imageView = (ImageView)controlViewHolder.a.findViewById(R.id.control_icon);
        // The icon is chosen from selected on every bind, so flipping selected and binding again
        // swaps the icon.
        imageView.setImageResource(controlItem.selected ? controlItem.iconOn : controlItem.iconOff);
        imageView.setOnClickListener(new ClickListener(controlViewHolder, 2, controlItem));
    }

    @Override
    public final W_2 m(final ViewGroup viewGroup, final int n) {
        return new ControlViewHolder(io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.item_player_control, viewGroup, false));
    }
}
