/*
 * Data observer of the address bar's tab strip (kind 1, registered on ExtensionListAdapter3): the
 * adapter caches one AddressBarHolder per position, so any change of its items drops the cache and
 * the rows are built again for their new tabs.
 */
package app.observer;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.tab.ExtensionListAdapter3;

public final class AdapterCallback extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AdapterCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void dropCache() {
        if (kind == 1 && target instanceof ExtensionListAdapter3) {
            ExtensionListAdapter3 adapter = (ExtensionListAdapter3) target;
            if (adapter.holderCache != null) {
                adapter.holderCache.clear();
            }
        }
    }

    @Override
    public void onChanged() {
        dropCache();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        dropCache();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        dropCache();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        dropCache();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        dropCache();
    }
}
