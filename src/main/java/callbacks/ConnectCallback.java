package callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.ui.widget.EmptyRecyclerView;

/**
 * Adapter data observer created as new ConnectCallback(kind, target). Kind 2 is EmptyRecyclerView's
 * observer: any change of its adapter's items shows or hides the empty view (updateEmptyView).
 */
public final class ConnectCallback extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public ConnectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void update() {
        if (kind == 2 && target instanceof EmptyRecyclerView) {
            ((EmptyRecyclerView) target).updateEmptyView();
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update();
    }
}
