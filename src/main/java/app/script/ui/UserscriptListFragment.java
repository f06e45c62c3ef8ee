/*
 * Shows the current user's scripts in a one-column list that can be dragged to reorder, and ties
 * the list to reload and sync events. initViews sets up the empty-list hint, adapter, touch helper
 * and database, then starts loading. The database opened there stays open until onDestroy. The
 * touch helper sends its callbacks to the adapter, which stores the new order. When the
 * "userscript-pull" task reports that a sync is needed, the parent tab fragment is asked to
 * refresh; otherwise refreshPullStatus schedules that task.
 */
package app.script.ui;

import com.zennodor.stay.R;
import databinding.UserscriptListBinding;

import app.browser.tab.SpacingItemDecoration;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListFragment;
import base.BaseTabFragment;

import androidx.viewbinding.ViewBinding;

import coroutines.CoroutineScopeKt;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.List;

import app.compat.Headers;
import app.compat.ScheduledTask;
import app.compat.UserSyncTask;
import app.download.AppDatabase;
import app.handler.CallbackHandler;
import app.ui.swipe.SwipeCallback;
import app.userscript.UserScriptDao;
import app.web.ViewUtils;
import collections.Listings;
import app.storage.DatabaseProvider;
import text.StringUtils;

public final class UserscriptListFragment extends BaseListFragment<UserscriptListBinding> {
    public AppDatabase database;
    public UserScriptDao scriptRepository;
    /**
     * Stays true unless arguments are present, in which case it takes their "state" flag, which
     * reads false when that key is absent.
     */
    public boolean initialState = true;
    public UserscriptAdapter scriptAdapter;
    /**
     * Created in the constructor so it exists before initViews attaches it to the list.
     */
    public final SwipeCallback itemTouchHelper;

    public UserscriptListFragment() {
        SwipeCallback swipeCallback = new SwipeCallback();
        swipeCallback.swipeFlags = 3;
        itemTouchHelper = swipeCallback;
    }

    @Override
    public final List getReloadEventNames() {
        return Listings.of(Event.UserscriptNotifyReloadData.Companion.getName());
    }

    @Override
    public final void initViews() {
        // Show the add icon in place of the "+" in the empty-list hint
        String template = getString(R.string.userscript_empty_hint);
        int indexPlus = StringUtils.indexOf(template, "+", 0, false, 6);
        SpannableString spannable = new SpannableString(template);
        // Only the single "+" character, from indexPlus to indexPlus + 1, is covered by the image,
        // so the rest of the hint text stays as plain text.
        spannable.setSpan(new ImageSpan(requireContext(), R.drawable.ic_add_script, 2),
            indexPlus, indexPlus + 1, 18);
        ((UserscriptListBinding) getBinding()).emptyText.setText(spannable);

        Context context = requireContext();
        scriptAdapter = new UserscriptAdapter(context, new CallbackHandler(28, this));
        ((UserscriptListBinding) getBinding()).recyclerView.setAdapter(scriptAdapter);
        ((UserscriptListBinding) getBinding()).recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        ((UserscriptListBinding) getBinding()).recyclerView.addItemDecoration(new SpacingItemDecoration(ViewUtils.dp(20), 2));
        // The adapter is both state and move listener, so drag events reach its onHolderChanged
        // and onHolderMoved handlers.
        itemTouchHelper.attachToRecyclerView(((UserscriptListBinding) getBinding()).recyclerView);
        itemTouchHelper.stateListener = scriptAdapter;
        itemTouchHelper.moveListener = scriptAdapter;
        // Opened here and closed in onDestroy; initViews must run before loadScripts is used.
        database = DatabaseProvider.userScriptDb();
        scriptRepository = new UserScriptDao(database);
        loadScripts();

        // If the pull task exists and is flagged for sync, the parent tab fragment refreshes as
        // soon as the list is first built.
        ScheduledTask scheduledTask = Headers.getInstance().findTask("userscript-pull");
        UserSyncTask userSyncTask = scheduledTask instanceof UserSyncTask ? (UserSyncTask) scheduledTask : null;
        if (userSyncTask != null && userSyncTask.needsSync) {
            BaseTabFragment baseTabFragment = tabFragment;
            if (baseTabFragment != null) {
                baseTabFragment.refresh();
            }
        }
    }

    @Override
    public final void loadScripts() {
        // Loading happens in LoadScriptsCoroutine, which receives this fragment.
        CoroutineScopeKt.launch(androidx.lifecycle.a0_2.f(this), null, new LoadScriptsCoroutine(this, null), 3);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.fragment_userscript_list, viewGroup, false);
        // id is updated before each required view is checked, so the exception names the first one
        // missing. Example: a list present without empty_text reports empty_text.
        int id = R.id.userscript_list;
        RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(view, R.id.userscript_list);

        if (recyclerView != null) {
            id = R.id.empty_text;
            TextView emptyText = (TextView) android.support.v4.media.session.b_2.n(view, R.id.empty_text);

            if (emptyText != null) {
                return new UserscriptListBinding((LinearLayout) view, recyclerView, emptyText);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final List getRemoteFetchEndEventNames() {
        // Each event-name getter returns a one-element list naming the matching userscript event.
        return Listings.of(Event.UserscriptNotifyRemoteFetchEnd.Companion.getName());
    }

    @Override
    public final List getRemoteFetchStartEventNames() {
        return Listings.of(Event.UserscriptNotifyRemoteFetchStart.Companion.getName());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        if (args != null) {
            initialState = args.getBoolean("state");
        }
    }

    @Override
    public final void onDestroy() {
        Database db = database;
        if (db != null) {
            // Null when initViews never ran, so the check prevents a crash on early destruction.
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes on every resume, not only the first.
        refresh();
    }

    @Override
    public final void refreshPullStatus() {
        ScheduledTask scheduledTask = Headers.getInstance().findTask("userscript-pull");
        UserSyncTask userSyncTask = scheduledTask instanceof UserSyncTask ? (UserSyncTask) scheduledTask : null;
        // Without a "userscript-pull" task of this type nothing happens. A flagged task triggers a
        // parent refresh, and an unflagged one is scheduled again.
        if (userSyncTask != null) {
            if (userSyncTask.needsSync) {
                BaseTabFragment parent = tabFragment;
                if (parent != null) {
                    parent.refresh();
                }
            } else {
                userSyncTask.schedule();
            }
        }
    }

    @Override
    public final List getSyncProgressEventNames() {
        return Listings.of(Event.UserscriptNotifySyncProgress.Companion.getName());
    }
}
