/*
 * Holds the name text view of an inflated row so a list can set a script title on it.
 */
package app.script.ui;

import com.zennodor.stay.R;
import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

import kotlin.jvm.functions.Function0;

public final class ScriptTitleViewHolder extends BaseViewHolder {
    public final TextView titleView;

    public ScriptTitleViewHolder(View view, Function0 onEditClick) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.name_text);
    }
}
