package app.binding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the sync list page as OaidCallback reads it: the pull-to-refresh layout that holds the
 * list (also the root view).
 */
public final class SyncBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout refreshLayout;

    public SyncBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static SyncBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
        return new SyncBinding(layout, layout);
    }
}
