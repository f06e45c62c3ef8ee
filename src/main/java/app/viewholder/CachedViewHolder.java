/*
 * Holds a row made for the item_cached_row layout and finds its child views by id. Each view it
 * finds is kept in a SparseArray, so later lookups skip searching the view tree.
 */
package app.viewholder;

import com.zennodor.stay.R;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import recycler.BaseViewHolder;

public final class CachedViewHolder extends BaseViewHolder {
    public final SparseArray viewCache;

    private static View inflate(ViewGroup parent) {
        View view = io.zensatix.m3u8.model.a_2.f(parent, "parent", R.layout.item_cached_row, parent, false);
        return view;
    }

    public CachedViewHolder(ViewGroup parent) {
        super(inflate(parent));
        viewCache = new SparseArray();
    }

    /**
     * Returns the cached view when there is one. On a miss it searches itemView and caches what it
     * finds. An id with no view throws IllegalStateException, so the result is never null; missing
     * ids are not cached and are searched again on each call.
     */
    public final View findCachedViewById(int viewId) {
        View cached = (View) viewCache.get(viewId);
        if (cached == null) {
            View found = itemView.findViewById(viewId);
            if (found != null) {
                viewCache.put(viewId, found);
                cached = found;
            } else {
                cached = null;
            }
        }
        if (cached == null) {
            String msg = io.zensatix.m3u8.model.a_2.h(viewId, "No view found with id ");
            throw new IllegalStateException(msg.toString());
        }
        return cached;
    }
}
