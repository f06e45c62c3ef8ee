/*
 * View holder that puts another holder's item view inside its own nested_container. It also keeps
 * the second_icon view as an ImageView.
 */
package app.adapter;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import recycler.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;
import x2.W_2;

public final class NestedViewHolder extends BaseViewHolder {
    public final W_2 outerHolder;
    public final ImageView imageView;

    public NestedViewHolder(View view, W_2 outViewHolder) {
        super(view);
        // A null inner holder throws here, before any view lookup.
        Intrinsics.checkNotNullParameter(outViewHolder, "outViewHolder");
        this.outerHolder = outViewHolder;

        View v1 = view.findViewById(R.id.nested_container);
        Intrinsics.checkNotNullExpressionValue(v1, "findViewById(...)");
        ViewGroup viewGroup = (ViewGroup) v1;

        View inflate = view.findViewById(R.id.second_icon);
        Intrinsics.checkNotNullExpressionValue(inflate, "findViewById(...)");
        this.imageView = (ImageView) inflate;

        // addView is done last, after the lookups. A child view may have only one parent, so an
        // inner itemView that is already attached makes ViewGroup.addView throw
        // IllegalStateException.
        viewGroup.addView(outViewHolder.itemView);
    }
}
