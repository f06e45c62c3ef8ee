/*
 * Holds one list row showing an icon, a name and a detail text inside a container. A tap anywhere
 * on the row goes to ClickListener tag 10 with this holder.
 */
package app.ui.dialog;

import app.bookmarks.SyncTab;
import x2.W_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodor.stay.R;

public final class ItemViewHolder2 extends W_2 {
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView iconView;
    public final View container;
    public final ResultHandler onClick;
    /**
     * The only non-final field; the constructor leaves it null.
     */
    public SyncTab menuListener;

    /**
     * A layout lacking one of the four IDs leaves the matching field null.
     */
    public ItemViewHolder2(View view, ResultHandler onClick) {
        super(view);
        this.onClick = onClick;
        View findViewById = view.findViewById(R.id.icon);
        this.iconView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.name_text);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.detail_view);
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.container);
        this.container = findViewById4;
        view.setOnClickListener(new ClickListener(10, this));
    }
}
