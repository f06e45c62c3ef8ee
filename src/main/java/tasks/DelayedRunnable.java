package tasks;

import app.browser.tab.BrowserFragment;
import app.browser.tab.ExtensionListAdapter;
import app.browser.tab.ExtensionListAdapter3;
import app.browser.tab.SearchFragment;
import app.click.SearchTextWatcher;
import app.databinding.BrowserFragmentBinding;

import bindings.SearchBinding;

import com.zennodor.stay.ui.CategorySearchActivity;

import databinding.FragmentSearchBinding;

import ref.FragmentRef;

/**
 * Work posted to a view or handler of the search and browser pages, told apart by kind:
 * <ul>
 * <li>11: the browser page (held by a FragmentRef): scrolls its tab list to the tab just made
 * current;</li>
 * <li>21: category search: searches the list for the text typed (posted 100 ms after typing);</li>
 * <li>24: the tab cards of the browser page: shows the tab list just filled in;</li>
 * <li>26: search page: scrolls the engine list to its end (the last engine is the selected one);</li>
 * <li>27: search page: loads the suggestions for the text typed (posted 100 ms after typing, by
 * the page's text watcher);</li>
 * <li>29: extension list: shows the items just reloaded.</li>
 * </ul>
 * Other kinds do nothing.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                BrowserFragment fragment = (BrowserFragment) ((FragmentRef) this.target).fragment;
                if (fragment.binding != null && fragment.currentTab != null) {
                    ((BrowserFragmentBinding) fragment.binding).tabList.scrollToPosition(fragment.currentTab.position);
                }
                return;
            }
            case 21: {
                CategorySearchActivity activity = (CategorySearchActivity) this.target;
                activity.keyword = ((SearchBinding) activity.getBinding()).searchInput.getText().toString();
                activity.refreshList(false);
                return;
            }
            case 24: {
                ExtensionListAdapter3 adapter = (ExtensionListAdapter3) this.target;
                adapter.notifyDataSetChanged();
                // The strip moves to the active tab: its holder, once bound there, becomes the current one.
                if (adapter.listener != null && adapter.pendingPosition >= 0) {
                    ((BrowserFragmentBinding) ((BrowserFragment) adapter.listener.fragment).binding).tabList.scrollToPosition(adapter.pendingPosition);
                }
                return;
            }
            case 26: {
                SearchFragment fragment = (SearchFragment) this.target;
                androidx.recyclerview.widget.RecyclerView list = ((FragmentSearchBinding) fragment.binding).recyclerView;
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
                }
                return;
            }
            case 27: {
                SearchFragment fragment = (SearchFragment) ((SearchTextWatcher) this.target).target;
                fragment.query = ((FragmentSearchBinding) fragment.binding).input.getText().toString();
                fragment.loadSuggestions(fragment.query);
                return;
            }
            case 29:
                ((ExtensionListAdapter) this.target).h();
                return;
            default:
        }
    }
}
