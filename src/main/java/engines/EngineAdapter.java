/*
 * Shows SearchEngine rows built in code (an icon, a title and a delete mark) and keeps the row
 * order in step with drags. RefreshEnginesBlock.reload passes the filtered list through setItems.
 * The adapter keeps that list object rather than a copy, so its removals and moves also change the
 * list the activity holds. Each bind stores the engine in the tag of the row and of its delete
 * view, so a click listener can read the engine back from the clicked view.
 */
package engines;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ChangeListener;
import app.settings.SearchEngine;

import com.zennodor.stay.R;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseViewHolder;

/**
 * List of the search engines on the engine management screen: one row per engine (icon, title,
 * delete button). A tap on a row goes to {@link #itemListener}; taps on child views go to the
 * listener kept under the view's id in {@link #viewListeners}. Rows are reordered by dragging
 * (the drag helper tells this adapter through {@link ChangeListener}).
 */
public final class EngineAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ChangeListener {
    public boolean animationEnabled = true;
    public View.OnClickListener itemListener;
    /**
     * Listeners are keyed by child view id. Only the entry under R.id.deleteButton is read, and
     * only at bind time.
     */
    public SparseArray<View.OnClickListener> viewListeners;
    /**
     * Holds SearchEngine objects. It is never null, because setItems puts an empty list in place
     * of null.
     */
    public List items = new ArrayList();

    /** Row of one engine; {@link #engine} is the engine shown. */
    public static final class EngineHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView deleteButton;
        public SearchEngine engine;

        public EngineHolder(LinearLayout row, ImageView iconView, TextView titleView, TextView deleteButton) {
            super(row);
            this.iconView = iconView;
            this.titleView = titleView;
            this.deleteButton = deleteButton;
        }
    }

    public final void setItems(List items) {
        // A null argument becomes an empty list, so getItemCount cannot fail. A non-null list is
        // kept as it is, so changes its owner makes show after the next notify.
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and turned into pixels with the screen density. At density 2.0,
        // for example, the padding is 24 px and the icon is 48 px square.
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(parent.getContext());
        // The ids let a shared click listener tell the delete view from the row itself.
        icon.setId(R.id.icon);
        int size = (int) (24 * density);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));

        TextView title = new TextView(parent.getContext());
        title.setTextColor(0xFF222222);
        title.setTextSize(15);
        title.setPadding(pad, 0, pad, 0);
        // Width 0 with weight 1 lets the title take all the room left between the icon and the
        // delete mark.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView delete = new TextView(parent.getContext());
        delete.setId(R.id.deleteButton);
        delete.setText("\u2715");
        delete.setTextColor(0xFFD0021B);
        delete.setTextSize(16);
        delete.setPadding(pad, 0, 0, 0);
        row.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EngineHolder(row, icon, title, delete);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        EngineHolder holder = (EngineHolder) viewHolder;
        SearchEngine engine = (SearchEngine) items.get(position);
        holder.engine = engine;
        holder.titleView.setText(engine.title);
        // With no icon URL the drawable is cleared, so a recycled row does not keep the icon of
        // the engine it showed before.
        if (engine.iconUrl != null && !engine.iconUrl.isEmpty()) {
            com.bumptech.glide.Glide.with(holder.iconView).load(engine.iconUrl).into(holder.iconView);
        } else {
            holder.iconView.setImageDrawable(null);
        }
        // The engine goes into both tags because a click listener receives only the view.
        holder.itemView.setTag(engine);
        holder.deleteButton.setTag(engine);
        holder.itemView.setOnClickListener(itemListener);
        // The listener is read on every bind, so one set after rows exist takes effect as they
        // rebind. With no map, the delete view gets a null listener.
        View.OnClickListener deleteListener = viewListeners != null ? viewListeners.get(R.id.deleteButton) : null;
        holder.deleteButton.setOnClickListener(deleteListener);
    }

    /** Removes the row at position. */
    @Override
    public void onPositionChanged(int position) {
        // Positions out of range are ignored instead of throwing from List.remove.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Only the shown list changes here; nothing is written to storage.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /** A dragged row passed another: the engine moves in the list shown. */
    @Override
    public void onHolderChanged(BaseViewHolder holder, int oldHolderIndex, int newHolderIndex) {
        if (oldHolderIndex < 0 || oldHolderIndex >= items.size() || newHolderIndex < 0 || newHolderIndex >= items.size()) {
            return;
        }
        // The item is removed and then inserted. Moving index 0 to 2 in [A, B, C] gives [B, C, A],
        // the same order notifyItemMoved reports to the view.
        Object item = items.remove(oldHolderIndex);
        items.add(newHolderIndex, item);
        notifyItemMoved(oldHolderIndex, newHolderIndex);
    }
}
