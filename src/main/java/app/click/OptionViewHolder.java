/*
 * Holds one space-option row, caching its title TextView and installing at creation a
 * ClickListener that gets the given CallbackHandler.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import com.zennodor.stay.R;

import app.handler.CallbackHandler;
import app.space.PreviewSpaceTab;
import recycler.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OptionViewHolder extends BaseViewHolder {
    public final TextView titleView;
    /**
     * Reassigned by the adapter on every bind, so it reflects the row's current item.
     */
    public PreviewSpaceTab item;

    public OptionViewHolder(View view, CallbackHandler onClick) {
        super(view);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        View findViewById = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        view.setOnClickListener(new ClickListener(this, 1, onClick));
    }
}
