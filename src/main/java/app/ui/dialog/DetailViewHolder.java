/*
 * Holds one RecyclerView row that shows a title, a description and a points label. The whole row
 * is wired to the ActionCallback given at construction.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DetailViewHolder extends RecyclerView.ViewHolder {

    public final ActionCallback clickCallback;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    /**
     * extras is the only mutable field, and the constructor leaves it null.
     */
    public Map extras;

    public DetailViewHolder(View itemView, ActionCallback onClick) {
        super(itemView);

        // onClick must be non-null or the Kotlin intrinsic throws at once. Each findViewById check
        // below likewise fails construction if the row layout lacks that id.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.clickCallback = onClick;

        View title = itemView.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;

        View subtitle = itemView.findViewById(R.id.description_view);
        Intrinsics.checkNotNullExpressionValue(subtitle, "findViewById(...)");
        this.subtitleView = (TextView) subtitle;

        View price = itemView.findViewById(R.id.points_label);
        Intrinsics.checkNotNullExpressionValue(price, "findViewById(...)");
        this.priceView = (TextView) price;

        // Each holder gets one listener, built with code 9 and this holder at construction time
        // rather than on every bind.
        itemView.setOnClickListener(new ClickListener(9, this));
    }
}
