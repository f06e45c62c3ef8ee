/*
 * Row holder for the script list that looks up the name, namespace and stats text views once and
 * wires the update-now button.
 */
package app.script.ui;

import app.click.ClickListener;
import recycler.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import com.zennodor.stay.R;

import T7.Intrinsics;

public final class ScriptViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    /**
     * label and detail start null and are not set by this constructor.
     */
    public String label;
    public String detail;

    /**
     * The row view must contain all four IDs looked up below.
     */
    public ScriptViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tvScriptName);
        Intrinsics.d(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvScriptNamespace);
        Intrinsics.d(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvStatsBrief);
        Intrinsics.d(findViewById3, "findViewById(...)");
        this.statusView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.btnUpdateNow);
        Intrinsics.d(findViewById4, "findViewById(...)");
        TextView textView = (TextView) findViewById4;
        // The button is not kept in a field; its ClickListener holds this holder and the row view
        // instead.
        textView.setOnClickListener(new ClickListener(this, 10, view));
    }
}
