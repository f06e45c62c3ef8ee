/*
 * Lists the current user's installed extensions in a single-column RecyclerView, with an
 * empty-state text. setupViews builds the adapter, opens the browser database with a DAO over it,
 * and then loads data. VisibilityUpdater reads the adapter and the DAO, so setupViews must run
 * before loadData. The database handle stays open while the fragment lives and is closed in
 * onDestroy. The fragment reloads on every resume and subscribes to the plugin reload event.
 */
package app.ui.plugin;

import databinding.ExtensionsBinding;

import app.extension.ExtensionDao;
import app.extension.ExtensionDatabase;

import app.compat.UserSyncTask;
import app.compat.ScheduledTask;
import app.compat.Headers;

import app.browser.tab.SpacingItemDecoration;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.swipe.SwipeCallback;

import coroutines.CoroutineScopeKt;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.plugin.ExtensionsAdapter;
import com.zennodor.stay.util.Event;

import db.Database;

import java.util.List;

import collections.Listings;

import app.storage.DatabaseProvider;

import app.web.ViewUtils;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;
import base.BaseFragment;

public final class ExtensionsFragment extends BaseBindingFragment<ExtensionsBinding> {
    /**
     * Stays true when no arguments bundle is given. When a bundle lacks the "state" key,
     * getBoolean returns false, and VisibilityUpdater then leaves both views as they are.
     */
    public boolean showDefault = true;
    public ExtensionsAdapter pluginAdapter;

    public ExtensionDatabase database;

    public ExtensionDao mapper;

    public ExtensionsFragment() {
        new SwipeCallback().swipeFlags = 0x3;
    }

    @Override
    public final List getSubscribedEvents() {
        return Listings.listOf(Event.PluginNotifyReloadData.Companion.getName());
    }

    @Override
    public final void setupViews() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        this.pluginAdapter = new ExtensionsAdapter(requireContext);

        ((ExtensionsBinding) getBinding()).recyclerView.setAdapter(this.pluginAdapter);

        ExtensionsBinding extensionsBinding = (ExtensionsBinding) getBinding();
        // A span count of 1 gives a single column.
        extensionsBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        ExtensionsBinding binding = (ExtensionsBinding) getBinding();
        // 20 dp is converted to pixels before it is handed to the decoration.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(ViewUtils.dp(20), 2));

        // Kept in a field so that onDestroy can close it.
        this.database = DatabaseProvider.browserDb();
        this.mapper = new ExtensionDao(database);

        loadData();

        UserSyncTask syncTask = null;
        // Looks up the task stored under the key "undefined". The parent fragment reloads only
        // when that task is a UserSyncTask with needsSync set.
        ScheduledTask task = Headers.getInstance().findTask("undefined");
        if (task instanceof UserSyncTask) {
            syncTask = (UserSyncTask) task;
        }
        if (syncTask != null && syncTask.needsSync) {
            BaseFragment parentFragment = this.parentFragment;
            if (parentFragment != null) {
                parentFragment.reload();
            }
        }
    }

    @Override
    public final void loadData() {
        // The count, the query and the view changes all happen inside VisibilityUpdater; this call
        // only starts the coroutine.
        CoroutineScopeKt.launch(a0_2.f(this), null, new VisibilityUpdater(
                this, null), 3);
    }


    @Override
    public final ViewBinding createViewHolder(ViewGroup parent) {
        View rootView = getLayoutInflater().inflate(R.layout.extensions, parent, false);
        // r holds the id being looked up, so when a lookup returns null the exception names the id
        // that failed.
        int r = 0x7f0902d6;
        RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(rootView, r);
        if (recyclerView != null) {
            r = 0x7f0903ae;
            TextView emptyView = (TextView) android.support.v4.media.session.b_2.n(rootView, r);
            if (emptyView != null) {
                // Once both views are found, the inflated root is bound as the LinearLayout that
                // holds them.
                return new ExtensionsBinding((LinearLayout) rootView, recyclerView, emptyView);
            }
        }
        String missingId = rootView.getResources().getResourceName(r);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.showDefault = arguments.getBoolean("state");
        }
    }

    @Override
    public final void onDestroy() {
        Database database = this.database;
        if (database != null) {
            // Closes the handle opened in setupViews; it is null if setupViews never ran.
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so deletions and installs made elsewhere show up.
        reload();
    }
}
