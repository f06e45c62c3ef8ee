package base;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import databinding.UserscriptTabsBinding;

/**
 * A page of tabs (title, TabLayout, add button) whose selected tab's list page is shown in
 * tab_content; the subclass adds the tabs and their listener in initViews. Its list pages reach
 * it as {@link BaseListFragment#tabFragment}.
 */
public abstract class BaseTabFragment extends BaseFragment<ViewBinding> {

    public boolean isSwipeEnabled() {
        return true;
    }

    public boolean isInteractive() {
        return false;
    }

    @Override
    public ViewBinding createBinding(ViewGroup viewGroup) {
        return UserscriptTabsBinding.inflate(getLayoutInflater(), viewGroup, false);
    }

    // Asked by a list page whose data waits for a pull from the server: shows the loading state
    // until the page's fetch-end event hides it.
    @Override
    public void refresh() {
        showLoading();
    }
}
