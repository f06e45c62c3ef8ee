/*
 * The common base of the app's list adapters whose rows are BaseViewHolders. The subclasses
 * notify through observable, which stands for the adapter's own change notifications.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    // notifyItemRemoved/notifyItemMoved/... called on it reach this adapter's observers.
    public final RecyclerAdapter observable = this;
}
