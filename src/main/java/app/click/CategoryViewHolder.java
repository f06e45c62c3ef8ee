/*
 * Row holder for one search category: it looks up the label view once and sends row clicks to
 * ClickListener branch 0 together with the owning adapter.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the adapter binds the row; a click before that is ignored.
     */
    public SearchCategory item;
    public final TextView label;
    public final ItemAdapter adapter;

    public CategoryViewHolder(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        View findViewById = view.findViewById(R.id.tv_category);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.label = (TextView) findViewById;
        view.setOnClickListener(new ClickListener(this, 0, itemAdapter));
    }
}
