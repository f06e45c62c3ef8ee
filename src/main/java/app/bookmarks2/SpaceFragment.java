/*
 * Shows a reorderable list driven by a TabsAdapter and keeps it in step with named events and a
 * sync task. initViews does the wiring: it shares one adapter between the RecyclerView, the
 * ReorderCallback and getCount, and it keeps a LinearLayoutManager that updateEmptyVisibility
 * reads to toggle the sticky layout. It also opens the tab database, builds both DAOs on it and
 * starts a collector, and onDestroy closes that database. loadSpaces runs on onReady and on every
 * onResume. onSwitched shows or removes a NetworkStatusPopup and tells the adapter to animate
 * selection mode.
 */
package app.bookmarks2;

import app.action.TabManager;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;
import app.click.SearchCategory;
import app.compat.Headers;
import app.compat.ScheduledTask;
import app.compat.UserSyncTask;
import app.databinding.SpaceBinding;
import app.download.AppDatabase;
import app.storage.DatabaseProvider;
import app.tabs2.BaseFragment;
import app.tabs2.ListRefresher;
import app.ui.dialog.NetworkStatusPopup;
import app.web.EventBus;
import app.click.DismissClickListener;
import filter.ConfirmDialogClickListener;
import com.zennodor.stay.R;
import app.webview2.TaskRunnable;

import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.G0_2;
import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.ui.CategorySearchActivity;
import com.zennodor.stay.util.Event;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceFragment extends BaseFragment<SpaceBinding> implements G0_2 {

    /**
     * List position that updateEmptyVisibility tests against the visible range. It starts at -1,
     * and while it is -1 the test passes only if the first position read is also -1 or lower, so
     * otherwise the sticky layout stays visible.
     */
    public int anchorPosition;

    public TempTabDao tempTabDao;

    /**
     * Created once in the constructor and never replaced, so initViews can attach it to the list
     * and point its listeners at the adapter.
     */
    public final ReorderCallback reorderCallback;
    /**
     * Opened in initViews from DatabaseProvider.tabDb() and shared by tabDao and tempTabDao, so
     * neither DAO should be used after onDestroy closes it. It stays null when initViews never
     * assigned it, which onDestroy allows for.
     */
    public AppDatabase database;

    public TabDao2 tabDao;

    /**
     * Assigned only in initViews. getCount, onSwitched and the other readers throw
     * UninitializedPropertyAccessException if they run before that.
     */
    public TabsAdapter spaceAdapter;

    public LinearLayoutManager layoutManager;

    /**
     * Holds the one popup shown while switched on. onSwitched dismisses the old popup before
     * replacing it and sets the field to null when switched off.
     */
    public NetworkStatusPopup networkPopup;

    public SpaceFragment() {
        this.anchorPosition = -1;
        ReorderCallback reorderCallback = new ReorderCallback();
        // pageSize is set before the callback is stored, so the value is already in place when
        // initViews attaches it.
        reorderCallback.swipeFlags = 3;
        this.reorderCallback = reorderCallback;
    }

    @Override
    public final List getEventNames() {
        // Each of these four overrides names exactly one Event, built from that event's name by
        // y.c_2.r: reload is OpenedTabNotifyReloadData, clear is OpenedTabNotifyRemoteFetchEnd,
        // counter is OpenedTabNotifySyncProgress and refresh is OpenedTabNotifyRemoteFetchStart.
        return kotlin.collections.CollectionsKt.listOf(Event.OpenedTabNotifyReloadData.Companion.getName());
    }

    @Override
    public final List getClearEvents() {
        return kotlin.collections.CollectionsKt.listOf(Event.OpenedTabNotifyRemoteFetchEnd.Companion.getName());
    }

    @Override
    public final int getTitleResId() {
        TabsAdapter tabsAdapter = this.spaceAdapter;
        if (tabsAdapter != null) {
            // The count is the number of selected items in the adapter, not the number of rows;
            // for example, 12 rows with 3 selected returns 3.
            return tabsAdapter.getSelectedItems().size();
        }
        Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
        throw null;
    }

    @Override
    public final List getCounterEvents() {
        return kotlin.collections.CollectionsKt.listOf(Event.OpenedTabNotifySyncProgress.Companion.getName());
    }

    @Override
    public final List getRefreshEvents() {
        return kotlin.collections.CollectionsKt.listOf(Event.OpenedTabNotifyRemoteFetchStart.Companion.getName());
    }

    @Override
    public final void initViews() {
        ((SpaceBinding) getBinding()).firstActionLayout.setOnClickListener(new ActionClickListener(this, 0));
        ((SpaceBinding) getBinding()).stickyLayout.setOnClickListener(new ActionClickListener(this, 1));
        ((SpaceBinding) getBinding()).secondActionLayout.setOnClickListener(new ActionClickListener(this, 2));
        ((SpaceBinding) getBinding()).actionButton.setOnClickListener(new ActionClickListener(this, 3));
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // initViews must run while it is attached.
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        // The adapter gets a SpaceStateHandler with mode 3, while the popup built in onSwitched
        // uses modes 0 and 2 of the same handler class.
        this.spaceAdapter = new TabsAdapter(contextRequireContext, new SpaceStateHandler(this, 3));
        SpaceBinding spaceBinding = (SpaceBinding) getBinding();
        TabsAdapter tabsAdapter = this.spaceAdapter;
        if (tabsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
            throw null;
        }
        spaceBinding.spaceList.setAdapter(tabsAdapter);
        Context context = getContext();
        // Kept in a field because updateEmptyVisibility reads its positions later.
        this.layoutManager = new LinearLayoutManager(context);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        ((SpaceBinding) getBinding()).spaceList.setLayoutManager(linearLayoutManager);
        // The callback is attached to the list first, and then both its stateListener and its
        // moveListener are set to the same adapter, so reorder state and item moves both reach
        // TabsAdapter.
        this.reorderCallback.attachToRecyclerView(((SpaceBinding) getBinding()).spaceList);
        ReorderCallback reorderCallback = this.reorderCallback;
        TabsAdapter tabsAdapter2 = this.spaceAdapter;
        if (tabsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
            throw null;
        }
        reorderCallback.stateListener = tabsAdapter2;
        TabsAdapter tabsAdapter3 = this.spaceAdapter;
        if (tabsAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
            throw null;
        }
        reorderCallback.moveListener = tabsAdapter3;
        ((SpaceBinding) getBinding()).spaceList.setOnScrollChangeListener(new ScrollListener(this));
        ((SpaceBinding) getBinding()).spaceList.post(new TaskRunnable(6, this));
        // The database is opened only after the list is wired, and both DAOs are built on this one
        // instance. checkNotNull throws NullPointerException if tabDb() returned null, before
        // TempTabDao is created.
        AppDatabase databaseTabDb = DatabaseProvider.tabDb();
        this.database = databaseTabDb;
        this.tabDao = new TabDao2(databaseTabDb);
        AppDatabase appDatabase = this.database;
        Intrinsics.checkNotNull(appDatabase);
        this.tempTabDao = new TempTabDao(appDatabase);
        ConcurrentHashMap flows = EventBus.flows;
        // Started last, after both DAOs exist; the UserLoginSyncCollector is given this fragment
        // and is launched through c8.x_2.k with a0_2.f(this).
        c8.x_2.k(a0_2.f(this), null, (scope, c) -> new UserLoginSyncCollector(this, this).collect((kotlin.coroutines.Continuation) c), 3);
    }

    @Override
    public final void onReady() {
        // onReady and onResume both call loadSpaces, so the list is reloaded each time the
        // fragment becomes ready or resumes.
        loadSpaces();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pending events are dispatched before loadSpaces starts a new loader.
        dispatchPendingEvent();
        loadSpaces();
    }

    @Override
    public final void onPendingEvent() {
        // Looks up the task registered as "opened-tab-pull". If none is found, or it is not a
        // UserSyncTask, nothing happens.
        ScheduledTask taskPool = Headers.getInstance().findTask("opened-tab-pull");
        UserSyncTask userSyncTask = taskPool instanceof UserSyncTask ? (UserSyncTask) taskPool : null;
        if (userSyncTask != null) {
            // A task that still needs sync only makes the loading host show loading, and only when
            // a host is set; any other UserSyncTask is scheduled.
            if (userSyncTask.needsSync) {
                ListRefresher host = this.presenter;
                if (host != null) {
                    host.showIntroAnimation();
                }
            } else {
                userSyncTask.schedule();
            }
        }
    }

    @Override
    public final void onSwitched(boolean z) {
        // When switched on, a popup still showing is dismissed first so two popups never stack.
        // The new popup gets G7.t_2.a and SpaceStateHandler modes 0 and 2.
        if (z) {
            NetworkStatusPopup networkStatusPopup = this.networkPopup;
            if (networkStatusPopup != null) {
                networkStatusPopup.dismiss();
            }
            Context contextRequireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            NetworkStatusPopup popup = new NetworkStatusPopup(contextRequireContext, G7.t_2.a, new SpaceStateHandler(this, 0), new SpaceStateHandler(this, 2));
            this.networkPopup = popup;
            popup.show();
        } else {
            NetworkStatusPopup networkStatusPopup2 = this.networkPopup;
            if (networkStatusPopup2 != null) {
                networkStatusPopup2.dismiss();
            }
            // Cleared so a later switch-off does not dismiss the old popup again.
            this.networkPopup = null;
        }
        TabsAdapter tabsAdapter = this.spaceAdapter;
        if (tabsAdapter != null) {
            // The adapter's selection mode follows the same flag in both branches; this throws if
            // initViews has not set the adapter.
            tabsAdapter.animateSelectionMode(z);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
            throw null;
        }
    }

    @Override
    public final void onRefresh() {
        // Opens CategorySearchActivity with CATEGORY set to the ordinal of
        // SuggestionAdapter.SPACE. The receiver gets a plain int, so reordering that enum changes
        // which category the number means.
        Intent intent = new Intent(requireContext(), (Class<?>) CategorySearchActivity.class);
        SearchCategory category = SearchCategory.SPACE;
        intent.putExtra("CATEGORY", category.ordinal());
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        // Closes the database opened in initViews before the base class tears down.
        AppDatabase appDatabase = this.database;
        if (appDatabase != null) {
            appDatabase.close();
        }
        super.onDestroy();
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(ViewGroup container) {
        // Inflates the layout without attaching it to container, then looks up each required view
        // in a fixed order and builds the binding only if every one is present.
        View viewInflate = getLayoutInflater().inflate(R.layout.fragment_space, container, false);
        // i always holds the ID currently being looked up, so the exception at the end names the
        // first view that was missing.
        int i = R.id.header_image;
        // This view and the last one are checked for presence but are not passed to SpaceBinding.
        if (((ImageView) android.support.v4.media.session.b_2.n(viewInflate, R.id.header_image)) != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(viewInflate, R.id.icon);
            if (imageView != null) {
                i = R.id.space_action_icon;
                ImageView imageView2 = (ImageView) android.support.v4.media.session.b_2.n(viewInflate, R.id.space_action_icon);
                if (imageView2 != null) {
                    i = R.id.first_action_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.first_action_layout);
                    if (relativeLayout != null) {
                        i = R.id.second_action_layout;
                        RelativeLayout relativeLayout2 = (RelativeLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.second_action_layout);
                        if (relativeLayout2 != null) {
                            i = R.id.sticky_layout;
                            RelativeLayout relativeLayout3 = (RelativeLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.sticky_layout);
                            if (relativeLayout3 != null) {
                                i = R.id.space_list;
                                RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(viewInflate, R.id.space_list);
                                if (recyclerView != null) {
                                    i = R.id.detail_view;
                                    TextView textView = (TextView) android.support.v4.media.session.b_2.n(viewInflate, R.id.detail_view);
                                    if (textView != null) {
                                        i = R.id.name_text;
                                        TextView textView2 = (TextView) android.support.v4.media.session.b_2.n(viewInflate, R.id.name_text);
                                        if (textView2 != null) {
                                            i = R.id.list_header_text;
                                            if (((TextView) android.support.v4.media.session.b_2.n(viewInflate, R.id.list_header_text)) != null) {
                                                // The root is cast to LinearLayout, so the layout's
                                                // root view must be one.
                                                return new SpaceBinding((LinearLayout) viewInflate, imageView, imageView2, relativeLayout, relativeLayout2, relativeLayout3, recyclerView, textView, textView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns i into the resource name
        // used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * The action button's menu (ActionClickListener kind 3): Edit (0) opens the current space in the
     * space sheet (rename), Delete (1) asks before removing the current space, as the row menu of a space does.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 0) {
            new app.ui.dialog.DialogLauncher(requireActivity(), requireActivity().getSupportFragmentManager(),
                    new app.ui.dialog.SubscriptionSettingsFragment(TabManager.getInstance().getCurrentSpaceTab()), false, null, 24).launch();
            return true;
        }
        if (item.getItemId() == 1) {
            app.bookmarks.SyncTab space = TabManager.getInstance().getCurrentSpaceTab();
            if (space != null) {
                new AlertDialog.Builder(requireContext()).setTitle(R.string.notice_title).setMessage(R.string._prompt_alert_remove_webpage_group)
                        .setNegativeButton(R.string.action_negative_cancel, new DismissClickListener(12))
                        .setPositiveButton(R.string.action_positive_ok, new ConfirmDialogClickListener(3, space)).show();
            }
            return true;
        }
        return false;
    }

    public final void loadSpaces() {
        // Each call launches a new SpaceLoader through c8.x_2.k with a0_2.f(this), and repeated
        // calls are not merged here.
        c8.x_2.k(a0_2.f(this), null, new SpaceLoader(this, null), 3);
    }

    // Hides the sticky layout while the anchor row is within the visible range.
    public final void updateEmptyVisibility() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        // Both positions come from the layout manager and the test is inclusive. With values 3 and
        // 8, an anchor of 5 or 8 hides the sticky layout, while an anchor of 9 shows it.
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        LinearLayoutManager linearLayoutManager2 = this.layoutManager;
        if (linearLayoutManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        int lastVisible = linearLayoutManager2.findLastVisibleItemPosition();
        int anchor = this.anchorPosition;
        if (lastVisible >= anchor && firstVisible <= anchor) {
            ((SpaceBinding) getBinding()).stickyLayout.setVisibility(View.GONE);
        } else {
            ((SpaceBinding) getBinding()).stickyLayout.setVisibility(View.VISIBLE);
        }
    }
}
