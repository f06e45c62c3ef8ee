package app.sync;

import androidx.fragment.app.Fragment;

/**
 * The sync list page as OaidCallback.onComplete drives it: once a sync ends, its refresh indicator
 * stops and, on success, its list adapter reloads.
 */
public class SyncListFragment extends Fragment {
    /** A list adapter that can reload its rows. */
    public interface ListAdapter {
        void reload();
    }

    public Object binding;
    public ListAdapter listAdapter;

    public final ListAdapter getListAdapter() {
        return listAdapter;
    }
}
