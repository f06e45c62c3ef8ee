/*
 * Shows the current user's download folders in a swipeable list loaded from the download database.
 * initView wires the add button and builds a DownloadListAdapter. It attaches the SwipeCallback
 * and points its state and move listeners at that adapter, opens the database and DirectoryDao,
 * then loads through u, which launches LoadFoldersJob. reload reruns that load, and onDestroy
 * closes the database opened here.
 */
package app.download.adapter;

import com.zennodor.stay.R;
import app.action.ActionLambda;
import base.BaseFragment;
import app.click.DispatchClickListener;
import app.storage.DatabaseProvider;
import app.databinding.ExtensionItem;
import db.Database;
import app.download.AppDatabase;
import app.download.DirectoryDao;
import app.handler.CallbackHandler;
import app.ui.swipe.SwipeCallback;
import app.web.EventBus;

import android.content.Context;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import c8.x_2;

import com.zennodor.stay.util.Event;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FolderListFragment extends BaseFragment<ExtensionItem> {
    public DownloadListAdapter folderAdapter;
    public AppDatabase folderStore;
    public DirectoryDao mapper;
    /**
     * Configured once in the constructor; initView attaches it to the list and gives it the
     * adapter as both its state and move listener.
     */
    public final SwipeCallback recyclerHelper;

    public FolderListFragment() {
        SwipeCallback swipeCallback = new SwipeCallback();
        swipeCallback.swipeFlags = 3;
        this.recyclerHelper = swipeCallback;
    }

    @Override
    public final List eventNames() {
        String name = Event.FolderNotifyReloadData.Companion.getName();
        return java.util.Collections.singletonList(name);
    }

    @Override
    public final void initView() {
        ((ExtensionItem) getBinding()).addButton.setOnClickListener(new DispatchClickListener(12, this));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // The adapter receives a CallbackHandler and an ActionLambda built around this fragment,
        // the same handler types FolderViewHolder accepts for its click and menu actions.
        this.folderAdapter = new DownloadListAdapter(requireContext, new CallbackHandler(18, this), new ActionLambda(6, this), 0);
        RecyclerView recyclerView = ((ExtensionItem) getBinding()).list;
        DownloadListAdapter downloadListAdapter = this.folderAdapter;
        // These uninitialized-property checks cannot trip here, because folderAdapter was assigned
        // just above.
        if (downloadListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
            throw null;
        }
        recyclerView.setAdapter(downloadListAdapter);
        ((ExtensionItem) getBinding()).list.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerHelper.attachToRecyclerView(((ExtensionItem) getBinding()).list);
        SwipeCallback swipeCallback = this.recyclerHelper;
        DownloadListAdapter downloadListAdapter2 = this.folderAdapter;
        if (downloadListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
            throw null;
        }
        swipeCallback.stateListener = downloadListAdapter2;
        DownloadListAdapter downloadListAdapter3 = this.folderAdapter;
        if (downloadListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
            throw null;
        }
        swipeCallback.moveListener = downloadListAdapter3;
        // The database and mapper must be set before u runs, because LoadFoldersJob throws while
        // mapper is still unset.
        AppDatabase appDatabase = DatabaseProvider.downloadDb();
        this.folderStore = appDatabase;
        this.mapper = new DirectoryDao(appDatabase);
        u();

        ConcurrentHashMap concurrentHashMap = EventBus.flows;
        // A second job, running UserDidLoginAction with this fragment, goes through the same x_2.k
        // launch call that u uses.
        x_2.k(a0_2.f(this), null, (kotlin.jvm.functions.Function2) (scope, cont) -> new UserDidLoginAction(this, this).run((kotlin.coroutines.Continuation) cont), 3);
    }

    @Override
    public final void reload() {
        u();
    }

    @Override
    public final ViewBinding inflateBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_download_folder_list, viewGroup, false);
        // i tracks the id being looked up, so the exception names the first missing view;
        // list_header_text is only checked for presence and is not kept in the binding.
        int i = R.id.first_action_layout;
        RelativeLayout relativeLayout = (RelativeLayout) b_2.n(inflate, R.id.first_action_layout);
        if (relativeLayout != null) {
            i = R.id.item_list;
            RecyclerView recyclerView = (RecyclerView) b_2.n(inflate, R.id.item_list);
            if (recyclerView != null) {
                i = R.id.list_header_text;
                if (((TextView) b_2.n(inflate, R.id.list_header_text)) != null) {
                    return new ExtensionItem((LinearLayout) inflate, relativeLayout, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // folderStore is null if initView never ran, and then nothing is closed.
        Database database = this.folderStore;
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    /**
     * Each call launches a fresh LoadFoldersJob; when calls overlap, whichever job sets the
     * adapter's items last decides the list shown.
     */
    public final void u() {
        x_2.k(a0_2.f(this), null, new LoadFoldersJob(this, null), 3);
    }
}
