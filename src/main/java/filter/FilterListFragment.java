/*
 * Lists the current user's filters from the filter database, either the active or the inactive
 * ones depending on the "state" argument. setupView builds the adapter, attaches the swipe helper
 * with the adapter as its listener, loads the rows, shows loading while a pull task is pending,
 * and hooks FilterEventCallback to the filter update and upgrade events. refreshPulls starts the
 * "filter-pull" and "rule-tag-pull" tasks when they are not already pending.
 */
package filter;

import databinding.FilterListBinding;

import app.browser.tab.DeferredTask;
import app.browser.tab.HostResolver;
import app.browser.tab.SpacingItemDecoration;
import app.compat.Headers;
import app.compat.UserSyncTask;
import app.filter2.FilterDao;
import app.ui.swipe.SwipeCallback;
import app.web.EventBus;
import app.web.ViewUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.user.UserSession;
import base.BaseFragment;
import base.PageHost;
import androidx.viewbinding.ViewBinding;
import db.Database;
import collections.ListUtils;
import app.storage.DatabaseProvider;

public class FilterListFragment extends BaseFragment<FilterListBinding> {
    /**
     * Built once in the constructor and attached to the recycler view in setupView, with the
     * adapter set as both of its listeners.
     */
    public final SwipeCallback touchHelper;

    public FilterListAdapter adapter;
    /**
     * Set from the "state" argument in onCreate; without arguments it stays false, and the
     * inactive filters are listed.
     */
    public boolean active;

    public FilterListFragment() {
        SwipeCallback callback = new SwipeCallback();
        callback.swipeFlags = 3;
        this.touchHelper = callback;
    }

    @Override
    public final List getNotifyEvents() {
        return ListUtils.listOf(
            Event.FilterNotifyReloadData.getName(),
            Event.RuleTagNotifyReloadData.getName());
    }

    @Override
    public final void setupView() {
        // handler, items and listener are all set before the adapter reaches the recycler view,
        // because binding, reloading and the view holders read them.
        FilterListAdapter adapter = new FilterListAdapter();
        adapter.handler = new Handler(Looper.getMainLooper());
        adapter.items = new ArrayList();
        this.adapter = adapter;
        // HostResolver type 24 carries this fragment, and FilterViewHolder casts its target back
        // to FilterListFragment.
        adapter.listener = new HostResolver(24,this);

        ((FilterListBinding) binding).recyclerView.setAdapter(adapter);
        ((FilterListBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        ((FilterListBinding) binding).recyclerView.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(20), 2));

        SwipeCallback helper = this.touchHelper;
        helper.attachToRecyclerView(((FilterListBinding) binding).recyclerView);
        FilterListAdapter adapter2 = this.adapter;
        // The adapter receives both the state and the move callbacks of the helper, so swipes and
        // drags reach its HolderEventListener and ChangeListener methods.
        helper.stateListener = adapter2;
        helper.moveListener = this.adapter;

        reloadFilters();

        Headers manager = Headers.getInstance();

        UserSyncTask ytPull = (UserSyncTask) manager.findTask("filter-pull");
        // Loading shows when either pull task exists with needsSync set; a task that is absent
        // counts as not pending.
        boolean hasPullTask = ytPull != null && ytPull.needsSync;

        UserSyncTask youtubePull = (UserSyncTask) manager.findTask("rule-tag-pull");
        boolean needsSync = youtubePull != null && youtubePull.needsSync;

        PageHost pullTabListener = host;
        if (pullTabListener != null && (hasPullTask || needsSync)) {
            pullTabListener.showLoading();
        }

        // Type 0 answers the FilterShouldUpdate that ConfirmDialogClickListener type 0 posts, and
        // type 1 answers the UpgradeShouldShow that FilterItemClickListener posts.
        EventBus.emitEvent(Event.FilterShouldUpdate.getName(), this, new FilterEventCallback(this, 0));
        EventBus.emitEvent(Event.UpgradeShouldShow.getName(), this, new FilterEventCallback(this, 1));
    }

    @Override
    public final void reloadFilters() {
        ArrayList items;
        Database databaseHelper = DatabaseProvider.getFilterDatabase();
        FilterDao dao = new FilterDao(databaseHelper);
        if (active) {
            ArrayList rows = databaseHelper.query("SELECT * FROM filters WHERE user_id = ? AND active = 1 ORDER BY pos desc;", new Object[]{
                UserSession.getInstance().currentUserId});
            items = new ArrayList();
            for (Map map : (ArrayList<Map>) rows) {
                items.add(FilterDao.fromMap(map));
            }
        } else {
            ArrayList rows = databaseHelper.query("SELECT * FROM filters WHERE user_id = ? AND active = 0 ORDER BY pos desc;", new Object[]{
                UserSession.getInstance().currentUserId});
            items = new ArrayList();
            for (Map map : (ArrayList<Map>) rows) {
                items.add(FilterDao.fromMap(map));
            }
        }

        // The adapter's own list object is refilled in place, so the adapter keeps its reference.
        ArrayList list = this.adapter.items;
        list.clear();
        list.addAll(items);
        FilterListAdapter adapter = this.adapter;
        // The adapter refresh is posted to the main-looper handler instead of running inline; the
        // database is closed after every row has been converted.
        adapter.handler.post(new DeferredTask(21,adapter));
        databaseHelper.close();
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.fragment_filter_list, viewGroup, false);
        int id = R.id.recyclerView;
        // A layout without the recyclerView id throws a NullPointerException naming the missing
        // resource.
        RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(view, id);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FilterListBinding((LinearLayout) view, recyclerView);
    }

    @Override
    public final List getRemoteFetchEndEvents() {
        return ListUtils.singletonList(Event.FilterNotifyRemoteFetchEnd.getName());
    }

    @Override
    public final List getRemoteFetchStartEvents() {
        return ListUtils.singletonList(Event.FilterNotifyRemoteFetchStart.getName());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // The flag is read once at creation, so later argument changes do not switch the
            // listed set.
            this.active = getArguments().getBoolean("state");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public final void refreshPulls() {
        Headers manager = Headers.getInstance();

        UserSyncTask ytPull = (UserSyncTask) manager.findTask("filter-pull");
        if (ytPull != null) {
            if (!ytPull.needsSync) {
                ytPull.start();
            } else {
                PageHost listener = host;
                if (listener != null) {
                    listener.showLoading();
                }
            }
        }

        UserSyncTask youtubePull = (UserSyncTask) manager.findTask("rule-tag-pull");
        if (youtubePull != null && !youtubePull.needsSync) {
            youtubePull.start();
        }
    }

    @Override
    public final List getSyncProgressEvents() {
        return ListUtils.singletonList(Event.FilterNotifySyncProgress.getName());
    }
}
