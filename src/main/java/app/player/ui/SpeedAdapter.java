/*
 * Adapter for the playback speed list. It reports its item count and inflates item_speed_option
 * for each row. It binds each SpeedItem as bold label text, coloured by its selected flag, with a
 * click listener that carries the holder and the item.
 */
package app.player.ui;

import com.zennodor.stay.R;
import app.callbacks.ActionCallback;

import app.click.ClickListener;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import x2.W_2;
import x2.y_2;

import com.google.common.collect.ImmutableList;

public final class SpeedAdapter extends y_2 {

    public ImmutableList items;
    public ActionCallback clickListener;
    public Handler handler;

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final void j(final W_2 baseViewHolder, final int n) {
        final SpeedViewHolder speedViewHolder = (SpeedViewHolder)baseViewHolder;
        final SpeedItem speedItem = (SpeedItem) this.items.get(n);
        final View itemView = speedViewHolder.a;
        final TextView textView = (TextView)itemView.findViewById(R.id.size_view);
        textView.setText(speedItem.label);
        // Unit 0 is pixels, which matches getDimension, since getDimension already returns pixels;
        // the size is therefore not scaled twice.
        textView.setTextSize(0, itemView.getResources().getDimension(R.dimen.text_size_body));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // Both branches set a colour, so a recycled row never keeps the accent colour of an item
        // that was selected before.
        if (speedItem.selected) {
            textView.setTextColor(itemView.getContext().getColor(R.color.accent_text));
        }
        else {
            textView.setTextColor(itemView.getContext().getColor(R.color.secondary_text));
        }
        textView.setOnClickListener(new ClickListener(speedViewHolder, 3, speedItem));
    }

    @Override
    public final W_2 m(final ViewGroup viewGroup, final int n) {
        return new SpeedViewHolder(io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.item_speed_option, viewGroup, false));
    }
}
