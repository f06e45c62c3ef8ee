package app.script.ui;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

import functions.EventFunction;

public final class ScriptTitleViewHolder extends BaseViewHolder {
    public final TextView titleView;

    public ScriptTitleViewHolder(View view, EventFunction onEditClick) {
        super(view);
        titleView = (TextView) view.findViewById(2131297228);
    }
}
