/*
 * Maps BaseFragment's hook chain onto the names list pages override: each inherited hook below
 * returns or calls this class's own method, whose default is null or empty, so a page overriding
 * getReloadEventNames, loadScripts or the others is wired in without touching the chain.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * A list page shown in a tab page ({@link #tabFragment}): reload events reload the list through
 * loadScripts, the fetch events show and hide the loading state, and a pull refresh asks
 * refreshPullStatus.
 */
public abstract class BaseListFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    public BaseTabFragment tabFragment;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Fragment parent = getParentFragment();
        // Null when the parent is not a BaseTabFragment; set before super.onCreateView so it is in
        // place during the inherited view creation.
        this.tabFragment = parent instanceof BaseTabFragment ? (BaseTabFragment) parent : null;
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public List getReloadEventNames() {
        return null;
    }

    public List getRemoteFetchStartEventNames() {
        return null;
    }

    public List getRemoteFetchEndEventNames() {
        return null;
    }

    public List getSyncProgressEventNames() {
        return null;
    }

    public void loadScripts() {
    }

    public void refreshPullStatus() {
    }

    @Override
    public List<String> reloadEvents() {
        return getReloadEventNames();
    }

    @Override
    public List<String> fetchStartEvents() {
        return getRemoteFetchStartEventNames();
    }

    @Override
    public List<String> fetchEndEvents() {
        return getRemoteFetchEndEventNames();
    }

    @Override
    public List<String> syncProgressEvents() {
        return getSyncProgressEventNames();
    }

    /**
     * End of the refresh, reload, loadData chain, so a reload event lands in loadScripts unless a
     * page overrides an earlier link.
     */
    @Override
    public void reloadFilters() {
        loadScripts();
    }

    @Override
    public void onRefresh() {
        refreshPullStatus();
    }
}
