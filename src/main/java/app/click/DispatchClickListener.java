/*
 * Routes clicks from many screens through one View.OnClickListener: the integer code fixed at
 * construction picks a handler, and that handler casts the stored target to the type it expects.
 * Most handlers follow one of a few patterns. They post an event to EventBus with zero delay, open
 * a dialog through DialogLauncher on the target's activity, or write settings rows and commit.
 * Others hand the holder's bound item to its callback, or finish or dismiss the current screen.
 * The two final fields are the only state, and the code and target type must be paired correctly
 * or the cast fails when the user clicks.
 */
package app.click;

import app.databinding.InputDialogBinding;

import membership.HandoffStates;

import app.tabs.TabLookup;

import app.util.WebViewEvaluator;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import app.data.apps.AppEntity;

import kotlin.collections.EmptyList;

import collections.MapUtils;

import kotlin.jvm.internal.Intrinsics;

import suggestion.SuggestionAdapter;

import suggestion.SuggestionHolder;

import app.browser.tab.BrowserFragment;

import app.browser.tab.DeferredTask;

import app.browser.tab.ExtensionListAdapter3;

import app.browser.tab.ExtensionViewHolder2;

import app.browser.tab.ItemHolder;

import app.browser.tab.PlaybackReporter;

import app.browser.tab.SearchEngineAdapter;

import app.browser.tab.SearchEngineViewHolder;

import app.browser.tab2.PageTab;

import app.player.ui.VideoPlayerFragment;

import app.bookmarks.FolderEntry;

import app.bookmarks.HistoryEntry;

import app.bookmarks.SyncTab;

import app.bookmarks2.SpaceItemViewHolder;

import app.adapter.BaseListAdapter;

import app.account.bind.TextMessage;

import app.browser.AppViewHolder;

import app.browser.HomeTabFragment;

import app.download.DirectoryRecord;

import app.download.DownloadItem2;

import app.download.adapter.DownloadTabsFragment;

import app.download.adapter.DownloadTaskViewHolder;

import app.download.adapter.FolderListFragment;

import app.download.adapter.FolderViewHolder;

import app.filter2.FilterDao;

import app.script.ui.UserscriptTabsFragment;

import app.script.ui.UserscriptViewHolder;

import app.settings.BrowserUa;

import app.settings.SearchEngine;

import app.settings.SearchEngineDao;

import settings.SuggestionDao;

import app.ui.settings.ItemViewHolder;

import app.ui.dialog.ActionType;

import app.ui.dialog.AppEditFragment;

import app.ui.dialog.DialogLauncher;

import app.ui.dialog.MountOptionsFragment;

import app.ui.dialog.NetworkStatusPopup;

import app.ui.dialog.PlainPageFragment;

import app.ui.dialog.PreviewDialogFragment;

import app.ui.dialog.ScriptListFragment;

import app.ui.dialog.ScriptLoadFragment;

import app.userscript.UserScript;

import app.webview2.LoginModalFragment;

import app.webview2.WebViewDialogFragment;

import app.capture.PopupDelegate;

import app.web.EventBus;

import app.web.ViewUtils;

import util.BundleUtil;

import collections.EmptyMap;

import app.ui.ToastUtils;

import android.support.v4.media.c_2;

import filter.FilterListFragment;


import filter.FilterCreateFragment;



import db.Database;

import app.storage.DatabaseProvider;

import text.StringUtils;

import context.AppContext;

import account.user.UserSession;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.CategorySearchActivity;
import com.zennodor.stay.ui.SearcherActivity;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.module.login.LoginWebActivity;
import com.zennodor.stay.ui.module.script.GreasyForkActivity;
import com.zennodor.stay.util.Event;
import com.google.android.material.sidesheet.SideSheetDialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import binding.GreasyForkBinding;

import ref.FragmentRef;

/**
 * Shared click listener; {@link #action} selects the handler that runs for {@link #target}.
 */
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Handler selector: codes 0 through 28 each have their own case, and any other value runs the
     * default branch, which expects a PlainPageFragment target.
     */
    public final int action;
    /**
     * Object the chosen handler acts on; its runtime type must match the action, for example a
     * SearchEngineViewHolder for action 4 or a SideSheetDialog for action 25.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatched code and target only shows up as a
     * ClassCastException when the view is clicked.
     */
    public DispatchClickListener(int id, Object self) {
        this.action = id;
        this.target = self;
    }

    /**
     * The clicked view is not used; every handler works only from the target and its own fields.
     */
    @Override
    public final void onClick(View v) {

        Object receiver = this.target;

        switch (action) {
            case 0 -> {
                // Closes the category search screen on click.
                CategorySearchActivity activity = (CategorySearchActivity) receiver;
                int defaultFlag = CategorySearchActivity.DEFAULT_FLAG;
                activity.finish();
            }
            case 1 -> {
                ItemHolder holder = (ItemHolder) receiver;
                // The holder's binding adapter carries an optional listener; when it is null the
                // click does nothing.
                ExtensionListAdapter3 adapter = (ExtensionListAdapter3) holder.getBindingAdapter();
                FragmentRef listener = adapter.listener;
                if (listener != null) {
                    BrowserFragment fragment = (BrowserFragment) listener.fragment;
                    // The window can be null before the activity is attached, so the soft input
                    // mode is set only when one exists.
                    Window window = fragment.requireActivity().getWindow();
                    if (window != null) {
                        // SOFT_INPUT_ADJUST_NOTHING
                        window.setSoftInputMode(48);
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    // Launches the search screen from the hosting fragment after adjusting the
                    // soft input mode above.
                    Intent intent = new Intent(activity, SearcherActivity.class);
                    // FLAG_ACTIVITY_NO_ANIMATION
                    intent.setFlags(65536);
                    fragment.startActivity(intent);
                }
            }
            case 2 -> {
                FolderEntry entry = (FolderEntry) receiver;
                // The folder's uuid goes into the event payload under the key "uuid", and the
                // event is posted with no delay.
                Event.AddBookmarkToFolder event = new Event.AddBookmarkToFolder(BundleUtil.wrap(entry.uuid, "uuid"));
                EventBus.postDelayed(event, 0L);
            }
            case 3 -> {
                ExtensionViewHolder2 holder = (ExtensionViewHolder2) receiver;
                // Free-plan users get an upgrade prompt whose message comes from the holder's
                // context resources; every other plan opens the extension description with an
                // empty payload.
                if (UserSession.getInstance().plan == HandoffStates.FREE) {
                    View itemView = holder.itemView;
                    ConcurrentHashMap flows = EventBus.flows;
                    EventBus.postDelayed(new Event.UpgradeShouldShow(BundleUtil.wrap(itemView.getContext().getString(R.string.extension_upgrade_pro_description), "message")), 0L);
                } else {
                    ConcurrentHashMap flows = EventBus.flows;
                    EventBus.postDelayed(new Event.OpenDescribeExtension(EmptyMap.instance), 0L);
                }
            }
            case 4 -> {
                SearchEngineViewHolder holder = (SearchEngineViewHolder) receiver;
                SearchEngineAdapter adapter = (SearchEngineAdapter) holder.getBindingAdapter();
                String uuid = holder.engine.uuid;
                adapter.getClass();
                // Selecting a search engine takes two updates scoped to the current user. The
                // chosen row is set first, and the other rows are cleared only if that first
                // update matched something, so an unknown uuid leaves the stored selection as it
                // was.
                Database database = DatabaseProvider.settingStore();
                SearchEngineDao dao = new SearchEngineDao(database);
                String currentUserId = UserSession.getInstance().userId;
                int updCount = dao.database.executeUpdate("UPDATE search_engines set selected = 1 WHERE user_id = ? AND uuid = ?", new Object[]{currentUserId, uuid});
                if (updCount > 0) {
                    dao.database.executeUpdate("UPDATE search_engines set selected = 0 WHERE user_id = ? AND uuid != ?", new Object[]{currentUserId, uuid});
                }
                // Commit runs whether or not any row changed, and the in-memory list below is
                // updated in either case.
                database.commit();
                // Mirrors the database in the adapter's list: with engines A, B and C and uuid B,
                // only B ends with selected true.
                for (SearchEngine item : (ArrayList<SearchEngine>) adapter.engines) {
                    item.selected = item.uuid.equals(uuid);
                }
                SearchEngine searchEngineBean = holder.engine;
                ConcurrentHashMap flows = EventBus.flows;
                // Other screens learn of the change through this event, which carries the holder's
                // engine under "searchEngineBean".
                EventBus.postDelayed(new Event.SearchEngineDidChange(BundleUtil.wrap(searchEngineBean, "searchEngineBean")), 0L);
            }
            case 5 -> {
                VideoPlayerFragment playerFragment = (VideoPlayerFragment) receiver;
                // Without a playback listener the click is ignored.
                PlaybackReporter listener = playerFragment.listener;
                if (listener != null) {
                    boolean playing = playerFragment.playing;
                    BrowserFragment fragment = listener.fragment;
                    // Toggles playback in the page: the current playing flag picks "pause" or
                    // "play", and that name is sent as a web event to the fragment's page tab. If
                    // no tab is found, nothing is sent.
                    if (playing) {
                        PageTab tab = TabLookup.findPageTab(fragment);
                        if (tab != null) {
                            WebViewEvaluator.dispatchWebEvent(tab.getWebView(), 17, BundleUtil.wrap("pause", "name"));
                        }
                    } else {
                        PageTab tab = TabLookup.findPageTab(fragment);
                        if (tab != null) {
                            WebViewEvaluator.dispatchWebEvent(tab.getWebView(), 17, BundleUtil.wrap("play", "name"));
                        }
                    }
                }
            }
            case 6 -> {
                SuggestionHolder holder = (SuggestionHolder) receiver;
                holder.getClass();
                // Removes a saved suggestion: deletes the keyword for the current user, reloads
                // matches for the same keyword, then commits before touching the UI.
                Database database = DatabaseProvider.settingStore();
                SuggestionDao dao = new SuggestionDao(database);
                String currentUserId = UserSession.getInstance().userId;
                String keyword = holder.keyword;
                dao.remove(currentUserId, keyword);
                ArrayList suggestions = dao.query(UserSession.getInstance().userId, keyword);
                database.commit();
                SuggestionAdapter suggestionAdapter = holder.adapter;
                // The adapter's list is replaced in place with the reloaded rows, so an empty
                // query result leaves it empty.
                ArrayList items = suggestionAdapter.items;
                items.clear();
                items.addAll(suggestions);
                View view = suggestionAdapter.view;
                DeferredTask task = new DeferredTask(11, suggestionAdapter);
                // The refresh task is posted to the adapter's view, so it runs on the UI thread
                // after this click handler returns.
                view.post(task);
            }
            case 7 -> {
                int defaultFlags = ModalNavigationLayout.DEFAULT_FLAGS;
                Boolean value = Boolean.TRUE;
                ((ValueCallback) receiver).onReceiveValue(value);
            }
            case 8 -> {
                ((com.google.android.material.datepicker.k_2) receiver).k();
                throw null;
            }
            case 9 -> {
                FilterListFragment fragment = (FilterListFragment) receiver;
                UserSession userSession = UserSession.getInstance();
                if (Intrinsics.areEqual(userSession.plan, HandoffStates.FREE)) {
                    // Free plans are capped. Filters of the user are counted, excluding type 5,
                    // and the count is read from the first row's "total", with an empty result
                    // counting as zero.
                    Database database = DatabaseProvider.filterDb();
                    FilterDao filterDao = new FilterDao(database);
                    ArrayList list = database.query("SELECT count(1) as total FROM filters WHERE user_id = ? AND type != 5;", new Object[]{UserSession.getInstance().userId});
                    int total = list.isEmpty() ? 0 : c_2.e("total", (Map) list.get(0));
                    // With 3 existing filters the creation form opens; with 4 or more the upgrade
                    // tips message is shown instead.
                    if (total >= 4) {
                        FragmentActivity activity = fragment.requireActivity();
                        String tips = fragment.getString(R.string.upgrade_pro_tips);
                        TextMessage textMessage = new TextMessage(tips);
                        new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), textMessage, false, null, 24).launch();
                    } else {
                        FragmentActivity activity = fragment.requireActivity();
                        FilterCreateFragment upgradeFragment = new FilterCreateFragment();
                        new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), upgradeFragment, false, null, 24).launch();
                    }
                } else {
                    // Non-free plans go straight to the creation form with no count check.
                    FragmentActivity activity = fragment.requireActivity();
                    FilterCreateFragment upgradeFragment = new FilterCreateFragment();
                    new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), upgradeFragment, false, null, 24).launch();
                }
            }
            case 10 -> {
                FilterListFragment fragment = (FilterListFragment) receiver;
                FragmentActivity activity = fragment.requireActivity();
                FilterCreateFragment filterCreateFragment = new FilterCreateFragment();
                // Opens the creation form with no plan check, using the DialogLauncher constructor
                // without the final argument.
                new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), filterCreateFragment, false, null).launch();
            }
            case 11 -> {
                DownloadTabsFragment fragment = (DownloadTabsFragment) receiver;
                FragmentActivity activity = fragment.requireActivity();
                PreviewDialogFragment previewDialogFragment = new PreviewDialogFragment();
                // Preview arguments are an empty "url" and a null "qualityLabel"; this launch
                // passes true where the other launches in this method pass false.
                Bundle args = new Bundle();
                args.putString("url", "");
                args.putString("qualityLabel", null);
                previewDialogFragment.setArguments(args);
                new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), previewDialogFragment, true, null, 16).launch();
            }
            case 12 -> {
                FolderListFragment fragment = (FolderListFragment) receiver;
                FragmentActivity activity = fragment.requireActivity();
                // Opens the mount options dialog from the folder list.
                MountOptionsFragment mountOptionsFragment = new MountOptionsFragment();
                new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), mountOptionsFragment, false, null, 24).launch();
            }
            case 13 -> {
                FolderViewHolder holder = (FolderViewHolder) receiver;
                // The folder is handed to the holder's callback only when the holder currently has
                // one bound.
                DirectoryRecord directoryRecord = holder.currentItem;
                if (directoryRecord != null) {
                    holder.onItemClick.invoke(directoryRecord);
                }
            }
            case 14 -> {
                DownloadTaskViewHolder holder = (DownloadTaskViewHolder) receiver;
                // Reads the bound download item only.
                DownloadItem2 downloadItem = holder.currentItem;
            }
            case 15 -> {
                AppViewHolder holder = (AppViewHolder) receiver;
                // Forwards the bound app to the holder's callback; an unbound holder (null item)
                // ignores the click.
                AppEntity app = holder.selectedItem;
                if (app != null) {
                    holder.clickListener.invoke(app);
                }
            }
            case 16 -> {
                HomeTabFragment fragment = (HomeTabFragment) receiver;
                FragmentActivity activity = fragment.requireActivity();
                // Opens the app editor dialog from the home tab; no existing app is passed to it.
                AppEditFragment appEditFragment = new AppEditFragment(null, 15);
                new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), appEditFragment, false, null, 24).launch();
            }
            // Closes the login modal by dismissing its stack.
            case 17 -> ((LoginModalFragment) receiver).getStack().dismiss();
            case 18 -> {
                // Closes the login web screen.
                LoginWebActivity activity = (LoginWebActivity) receiver;
                int defaultValue = LoginWebActivity.DEFAULT_VALUE;
                activity.finish();
            }
            // Closes the web view dialog by dismissing its stack.
            case 19 -> ((WebViewDialogFragment) receiver).getStack().dismiss();
            case 20 -> {
                ItemViewHolder holder = (ItemViewHolder) receiver;
                // Forwards the bound user agent entry to the holder's callback only when one is
                // set.
                BrowserUa item = holder.itemData;
                if (item != null) {
                    holder.clickListener.invoke(item);
                }
            }
            case 21 -> {
                GreasyForkActivity activity = (GreasyForkActivity) receiver;
                int defaultValue = GreasyForkActivity.DEFAULT_VALUE;
                ((GreasyForkBinding) activity.getBinding()).etSearch.setText(null);
                EditText etSearch = ((GreasyForkBinding) activity.getBinding()).etSearch;
                Intrinsics.checkNotNullExpressionValue(etSearch, "etSearch");
                ViewUtils.hideKeyboard(etSearch);
                ((GreasyForkBinding) activity.getBinding()).etSearch.clearFocus();
                ((GreasyForkBinding) activity.getBinding()).listView.setVisibility(0);
                ((GreasyForkBinding) activity.getBinding()).emptyView.setVisibility(8);
                // The results adapter must be initialized before this click; if it is not, an
                // UninitializedPropertyAccessException is thrown instead of clearing the items.
                BaseListAdapter searchScriptAdapter = activity.searchScriptAdapter;
                if (searchScriptAdapter != null) {
                    // Empties the results and hides the clear button, which only happens once the
                    // adapter exists.
                    searchScriptAdapter.setItems(EmptyList.INSTANCE);
                    ((GreasyForkBinding) activity.getBinding()).clearButton.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchScriptAdapter");
                    throw null;
                }
            }
            case 22 -> {
                UserscriptTabsFragment fragment = (UserscriptTabsFragment) receiver;
                FragmentActivity activity = fragment.requireActivity();
                ScriptListFragment scriptListFragment = new ScriptListFragment();
                // Opens the script list dialog from the userscript tabs.
                new DialogLauncher(activity, fragment.requireActivity().getSupportFragmentManager(), scriptListFragment, false, null, 24).launch();
            }
            case 23 -> {
                UserscriptViewHolder holder = (UserscriptViewHolder) receiver;
                // Passes the bound script to the holder's click callback; a null script means no
                // callback.
                UserScript script = holder.script;
                if (script != null) {
                    holder.onClick.invoke(script);
                }
            }
            case 24 -> {
                SpaceItemViewHolder holder = (SpaceItemViewHolder) receiver;
                // A holder with no tab ignores the click.
                SyncTab tab = holder.tab;
                if (tab != null) {
                    // Resumes the bound tab by posting its bean under "tabBean" with "from" set to
                    // "tabs", so receivers can tell where the request came from.
                    EventBus.postDelayed(new Event.ResumeWebTab(MapUtils.of(new Pair("tabBean", tab), new Pair("from", "tabs"))), 0L);
                }
            }
            case 25 -> {
                // Reproduces the side sheet's outside-touch behaviour: it acts only when the
                // dialog is cancelable and showing.
                com.google.android.material.sidesheet.SheetDialogAccess dialog = new com.google.android.material.sidesheet.SheetDialogAccess((SideSheetDialog) receiver);
                if (dialog.cancelable && dialog.isShowing()) {
                    // Resolve windowCloseOnTouchOutside from the theme once
                    if (!dialog.canceledOnTouchOutsideSet) {
                        // The theme attribute is read only once; the result is cached on the
                        // dialog and the flag stops later reads. The value defaults to true when
                        // the theme does not define it.
                        TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        dialog.canceledOnTouchOutsideSet = true;
                    }
                    // The dialog is cancelled only when outside touches are allowed to close it.
                    if (dialog.canceledOnTouchOutside) {
                        dialog.cancel();
                    }
                }
            }
            case 26 -> {
                HistoryEntry entry = (HistoryEntry) receiver;
                // The history entry itself goes into the payload under "item".
                Event.OpenHistory event = new Event.OpenHistory(BundleUtil.wrap(entry, "item"));
                EventBus.postDelayed(event, 0L);
            }
            case 27 -> {
                PopupDelegate delegate = (PopupDelegate) receiver;
                // The spinner stored in the delegate opens its own dropdown as if tapped. If it
                // has not been set, an UninitializedPropertyAccessException is thrown.
                Spinner spinner = (Spinner) delegate.buffer;
                if (spinner != null) {
                    spinner.performClick();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
            }
            case 28 -> {
                NetworkStatusPopup popup = (NetworkStatusPopup) receiver;
                Function1 listener = (Function1) popup.listeners;
                ActionType actionType = ActionType.DELETE;
                // The first function decides whether DELETE may go ahead; only when it returns
                // true is DELETE passed on to the second function.
                if (((Boolean) listener.invoke(actionType)).booleanValue()) {
                    ((Function1) popup.connectivityManager).invoke(actionType);
                }
            }
            default -> {
                PlainPageFragment fragment = (PlainPageFragment) receiver;
                // Validates the typed address: null or blank input shows the invalid URL toast
                // without checking any pattern.
                Editable text = ((InputDialogBinding) fragment.getBinding()).input.getText();
                if (text != null && !StringUtils.isBlank(text)) {
                    Editable editable = ((InputDialogBinding) fragment.getBinding()).input.getText();
                    if (editable != null) {
                        String url = editable.toString();
                        if (url != null) {
                            // Surrounding whitespace is trimmed before the check. Text with an
                            // inner space, such as "two words", still fails Patterns.WEB_URL and
                            // shows the same toast.
                            String trimmed = StringUtils.trim(url).toString();
                            if (trimmed != null && Patterns.WEB_URL.matcher(trimmed).matches()) {
                                // On a match the keyboard is hidden first, then a
                                // ScriptLoadFragment for the trimmed address is pushed onto the
                                // fragment's stack.
                                ViewUtils.hideKeyboard(((InputDialogBinding) fragment.getBinding()).input);
                                fragment.getStack().push(new ScriptLoadFragment(trimmed, ""));
                            } else {
                                ToastUtils.show(AppContext.getContext().getString(R.string.invalid_url));
                            }
                        }
                    }
                } else {
                    MyApp instance = MyApp.instance;
                    ToastUtils.show(AppContext.getContext().getString(R.string.invalid_url));
                }
            }
        }
    }
}
