package app.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.DispatchClickListener;
import app.handler.CallbackHandler;
import app.settings.BrowserUa;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    public BrowserUa itemData;
    public final CallbackHandler clickListener;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ImageView iconView;

    public ItemViewHolder(View view, CallbackHandler clickListener) {
        super(view);
        this.clickListener = clickListener;
        View viewById = view.findViewById(2131297285);
        this.titleText = (TextView) viewById;
        View viewById2 = view.findViewById(2131297276);
        this.subtitleText = (TextView) viewById2;
        View viewById3 = view.findViewById(2131297181);
        this.detailText = (TextView) viewById3;
        View viewById4 = view.findViewById(2131296601);
        this.iconView = (ImageView) viewById4;
        view.setOnClickListener(new DispatchClickListener(20, this));
    }
}
