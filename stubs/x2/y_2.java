// Stand-in for the shrunk name of androidx.recyclerview.widget.RecyclerView.Adapter: hands on to it.
// c = getItemCount, m = onCreateViewHolder, j = onBindViewHolder, g = getItemViewType,
// i/n = onAttached/onDetachedFromRecyclerView, h = notifyDataSetChanged, s = registerAdapterDataObserver,
// a_5 = the adapter's observable (c = notifyItemMoved, d = notifyItemChanged, e = notifyItemRemoved, unregisterObserver).
// Subclasses may override either the shrunk names (m, j) or the real ones (onCreateViewHolder, onBindViewHolder).
package x2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("rawtypes")
public abstract class y_2 extends RecyclerView.Adapter {
    public final Observable a_5 = new Observable();

    public abstract int c();

    public W_2 m(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holders");
    }

    public void j(W_2 holder, int position) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no view holders");
    }

    public int g(int position) {
        return 0;
    }

    public void i(RecyclerView recyclerView) {
    }

    public void n(RecyclerView recyclerView) {
    }

    public final void h() {
        notifyDataSetChanged();
    }

    public final void s(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return c();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return m(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        j((W_2) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return g(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        i(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        n(recyclerView);
    }

    /** The adapter's data observable, handing on to the adapter's own notify and observer methods. */
    public final class Observable {
        public void c(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        public void d(int position) {
            notifyItemChanged(position);
        }

        public void e(int position) {
            notifyItemRemoved(position);
        }

        public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
            unregisterAdapterDataObserver(observer);
        }
    }
}
