/*
 * Holds the views of one browser user agent row and routes taps on it. The constructor looks up
 * the title, subtitle, detail and leading image views once. It then registers a
 * DispatchClickListener with code 20 that wraps this holder on the whole row.
 */
package app.ui.settings;

import com.zennodor.stay.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.DispatchClickListener;
import app.handler.CallbackHandler;
import app.settings.BrowserUa;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    /**
     * Not final and not set in the constructor, so it stays null until assigned.
     */
    public BrowserUa itemData;
    public final CallbackHandler clickListener;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ImageView iconView;

    public ItemViewHolder(View view, CallbackHandler clickListener) {
        super(view);
        this.clickListener = clickListener;
        View viewById = view.findViewById(R.id.title);
        this.titleText = (TextView) viewById;
        View viewById2 = view.findViewById(R.id.subtitle_text);
        this.subtitleText = (TextView) viewById2;
        View viewById3 = view.findViewById(R.id.item_detail);
        this.detailText = (TextView) viewById3;
        View viewById4 = view.findViewById(R.id.leading_image);
        this.iconView = (ImageView) viewById4;
        // The listener covers the whole item view, not any single child view.
        view.setOnClickListener(new DispatchClickListener(20, this));
    }
}
