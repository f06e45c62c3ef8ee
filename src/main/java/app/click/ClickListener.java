/*
 * One click listener serves many list rows and screens. The type fixed at construction picks one
 * branch of onClick, and that branch casts target and payload to the types it expects, so a
 * mismatched pairing fails with ClassCastException on the first click. The branches cover category
 * and tab picks, video player control and speed toggles, opening links, confirmation dialogs,
 * download pause and resume, dialog launches for extensions and user scripts, bookmark navigation,
 * and forwarding a picked item to a callback. Most row branches read the item the holder was last
 * bound to and do nothing while it is still null.
 */
package app.click;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.action.TabManager;
import api.ApiClient;
import util.BundleUtil;
import collections.EmptyMap;
import app.bookmarks.Bookmark;
import app.bookmarks.FolderEntry;
import app.bookmarks.SyncTab;
import app.bookmarks2.BookmarkViewHolder;
import app.bookmarks2.SpaceItemViewHolder;
import app.util.WebViewEvaluator;
import app.browser.tab.BrowserFragment;
import app.browser.tab.DeferredTask;
import app.browser.tab.PlaybackReporter;
import app.browser.tab2.PageTab;
import app.callback.DownloadManager;
import app.callback.DownloadTask;
import app.callbacks.ActionCallback;
import app.callbacks.ErrorLoggingLambda;
import app.download.DownloadItem2;
import app.download.DownloadStatus;
import app.download.adapter.DownloadListAdapter;
import app.download.adapter.DownloadTaskViewHolder;
import app.download.adapter.MediaViewHolder;
import app.download.adapter.StatusSwitchMap;
import app.extension.Extension;
import app.filter2.Filter;
import app.handler.CallbackHandler;
import app.tabs.TabLookup;
import app.player.ui.ControlAdapter;
import app.player.ui.ControlItem;
import app.player.ui.ControlViewHolder;
import app.player.ui.SpeedAdapter;
import app.player.ui.SpeedItem;
import app.player.ui.SpeedViewHolder;
import app.player.ui.VideoPlayerFragment;
import app.space.PreviewSpaceTab;
import app.ruletag.OaidCallback;
import app.script.ui.ScriptViewHolder;
import app.script.ui.UserscriptViewHolder;
import app.cells.CellItemViewHolder;
import app.cells.CellItem;
import app.download.DownloadRepository;
import app.ui.dialog.ActionType;
import app.ui.dialog.AppViewHolder;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.ItemViewHolder;
import app.ui.dialog.LanguageSettingsFragment;
import app.ui.dialog.ScriptLoadFragment;
import app.ui.plugin.ExtensionViewHolder;
import app.ui.plugin.PluginViewHolder;
import app.userscript.UserScript;
import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.ui.module.script.ScriptEditActivity;
import com.zennodor.stay.ui.module.tab.BookmarkActivity;
import com.zennodor.stay.ui.web.VideoPlayerActivity;
import com.zennodor.stay.ui.widget.WebViewLayout;
import com.zennodor.stay.util.Event;

import filter.ConfirmDialogClickListener;
import filter.FilterViewHolder;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 16 are handled explicitly, and every other value
     * reaches the default branch, which expects an AppViewHolder.
     */
    public final int type;
    /**
     * Usually the view holder or activity the click came from; the branch decides its type.
     */
    public final Object target;
    /**
     * Extra data for the branch, such as an adapter, a callback, a row view or an item; its type
     * also depends on type.
     */
    public final Object payload;

    public ClickListener(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                // The category callback sits in the adapter's source field, so the adapter must
                // have been built with its callback there.
                SearchCategory categoryType = ((CategoryViewHolder) target).item;
                if (categoryType != null) {
                    ((CallbackHandler) ((ItemAdapter) payload).source).invoke(categoryType);
                }
                return;
            }
            case 1: {
                // Tab picks call the payload callback directly, while branch 0 reaches its
                // callback through the adapter.
                PreviewSpaceTab tab = ((OptionViewHolder) target).item;
                if (tab != null) {
                    ((CallbackHandler) payload).invoke(tab);
                }
                return;
            }
            // Toggles the tapped player control, then reports the change to the page of the video
            // player fragment. Every item whose key matches flips its selected flag before any
            // callback check, so the shown state changes even when no listener is attached.
            case 2: {
                ControlAdapter controlAdapter = (ControlAdapter) ((ControlViewHolder) target).getBindingAdapter();
                String key = ((ControlItem) payload).key;
                ListIterator iterator = controlAdapter.items.listIterator(0);
                while (iterator.hasNext()) {
                    ControlItem item = (ControlItem) iterator.next();
                    if (item.key.equals(key)) {
                        // The state before the flip tells the branches below which way the toggle
                        // went: false means the control was just switched on.
                        boolean wasSelected = item.selected;
                        item.selected = !wasSelected;
                        OaidCallback oaidCallback = controlAdapter.clickListener;
                        if (oaidCallback != null) {
                            VideoPlayerFragment fragment = (VideoPlayerFragment) oaidCallback.target;
                            if (fragment.listener != null) {
                                // Picture-in-picture: switching on hands the page's WebView to
                                // WebViewLayout and opens VideoPlayerActivity with the title,
                                // width and height from TabManager settings; switching off posts a
                                // close event instead.
                                if (key.equals("pip")) {
                                    BrowserFragment browserFragment = fragment.listener.fragment;
                                    // If no page tab is found for the fragment, the pip toggle
                                    // changes only the item's flag.
                                    PageTab pageTab = TabLookup.findPageTab(browserFragment);
                                    if (pageTab != null) {
                                        if (!wasSelected) {
                                            TabManager manager = TabManager.getInstance();
                                            // The active tab is marked as changing and stored as
                                            // the manager's pending tab before its WebView is
                                            // handed over and the player starts.
                                            SyncTab activeTab = TabManager.getInstance().activeTab;
                                            activeTab.pendingChange = true;
                                            manager.pendingTab = activeTab;
                                            WebViewLayout.setPipWebView(pageTab.getWebView());
                                            FragmentActivity activity = browserFragment.requireActivity();
                                            Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                            intent.putExtra("title", TabManager.getInstance().settings.title);
                                            intent.putExtra("width", TabManager.getInstance().settings.width);
                                            intent.putExtra("height", TabManager.getInstance().settings.height);
                                            browserFragment.startActivity(intent);
                                            // continue skips the close event below, and the loop
                                            // goes on scanning the remaining items.
                                            continue;
                                        }
                                        EventBus.postDelayed(new Event.VideoPlayerPIPShouldClose(EmptyMap.INSTANCE), 0L);
                                    }
                                    continue;
                                }
                                // Mute and repeat send the page's WebView event 17 carrying only
                                // the control name and no on or off value; a missing page tab
                                // skips the send.
                                if (key.equals("muted")) {
                                    PageTab pageTab = TabLookup.findPageTab(fragment.listener.fragment);
                                    if (pageTab != null) {
                                        WebViewEvaluator.dispatchWebEvent(pageTab.getWebView(), 17, BundleUtil.of("muted", "name"));
                                    }
                                    continue;
                                }
                                if (key.equals("repeat")) {
                                    PageTab pageTab = TabLookup.findPageTab(fragment.listener.fragment);
                                    if (pageTab != null) {
                                        WebViewEvaluator.dispatchWebEvent(pageTab.getWebView(), 17, BundleUtil.of("repeat", "name"));
                                    }
                                }
                            }
                        }
                    }
                }
                // Posted once after the whole list has been scanned, so it runs with the final
                // selection state and outside the current click.
                controlAdapter.handler.post(new DeferredTask(8, controlAdapter));
                return;
            }
            case 3: {
                // Single choice among playback speeds: the loop clears every other label and marks
                // the tapped one. Tapping the speed that is already selected returns at once and
                // skips the page update and the post, although items before it in the list have
                // already been cleared by then.
                SpeedAdapter speedAdapter = (SpeedAdapter) ((SpeedViewHolder) target).getBindingAdapter();
                String label = ((SpeedItem) payload).label;
                ListIterator iterator = speedAdapter.items.listIterator(0);
                while (iterator.hasNext()) {
                    SpeedItem speedItem = (SpeedItem) iterator.next();
                    if (!speedItem.label.equals(label)) {
                        speedItem.selected = false;
                        continue;
                    }
                    if (speedItem.selected) {
                        return;
                    }
                    speedItem.selected = true;
                }
                ActionCallback actionCallback = speedAdapter.clickListener;
                if (actionCallback != null) {
                    // The label must parse as a float. With labels 1.0, 1.5 and 2.0 and a tap on
                    // 2.0, the first two are cleared, 2.0 is selected, and the page gets
                    // playbackRate 2.0 through WebView event 17.
                    float parseFloat = Float.parseFloat(label);
                    PlaybackReporter playbackReporter = ((VideoPlayerFragment) actionCallback.target).listener;
                    if (playbackReporter != null) {
                        PageTab pageTab = TabLookup.findPageTab(playbackReporter.fragment);
                        if (pageTab != null) {
                            WebViewEvaluator.dispatchWebEvent(pageTab.getWebView(), 17, BundleUtil.toMap("name", "playbackRate", "playbackRate", parseFloat));
                        }
                    }
                }
                // Posted after the selection and the page event, in the same way as in the control
                // branch.
                speedAdapter.handler.post(new DeferredTask(9, speedAdapter));
                return;
            }
            case 4:
                // Opens the cell's text as a link from the row's context.
                ViewUtils.openLink(((CellItemViewHolder) target).itemView.getContext(), ((CellItem) payload).text);
                return;
            case 5: {
                Context context = ((FilterViewHolder) target).itemView.getContext();
                // The filter is handed on only from the OK button, through
                // ConfirmDialogClickListener; cancel goes to DismissClickListener instead.
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.notice_title)
                        .setMessage(R.string._prompt_alert_remove_filter).setNegativeButton(R.string.action_negative_cancel, new DismissClickListener(4));
                Filter filter = (Filter) payload;
                builder.setPositiveButton(R.string.action_positive_ok, new ConfirmDialogClickListener(0, filter)).show();
                return;
            }
            case 6: {
                // Passes the holder's current media item to the payload function; an unbound
                // holder ignores the click.
                DownloadItem2 downloadItem = ((MediaViewHolder) target).currentItem;
                if (downloadItem != null) {
                    ((Function1) payload).invoke(downloadItem);
                }
                return;
            }
            // Pause or resume toggle for one download. The current status is mapped through
            // StatusSwitchMap: indexes 1 to 4 lead to the resume branch, and any other index,
            // including -1 for a null status, leads to the pause branch.
            case 7: {
                DownloadTaskViewHolder holder = (DownloadTaskViewHolder) target;
                DownloadItem2 downloadItem = holder.currentItem;
                if (downloadItem != null) {
                    DownloadStatus downloadStatus = downloadItem.status;
                    int statusIndex;
                    if (downloadStatus == null) {
                        statusIndex = -1;
                    } else {
                        statusIndex = StatusSwitchMap.$SwitchMap$DownloadStatus[downloadStatus.ordinal()];
                    }
                    View itemView = (View) payload;
                    TextView percentView = holder.percentView;
                    TextView statusView = holder.statusView;
                    ImageView statusIcon = holder.statusIcon;
                    if (statusIndex != 1 && statusIndex != 2 && statusIndex != 3 && statusIndex != 4) {
                        statusIcon.setImageResource(R.drawable.ic_download_stopped);
                        statusView.setText(R.string.download_paused_action);
                        // Progress is a fraction scaled to a percent with one decimal and placed
                        // after the state label, so 0.4567 shows as the label followed by :45.7%.
                        percentView.setText(String.format("%s:%.1f%%",
                                Arrays.copyOf(new Object[]{itemView.getContext().getString(R.string.download_state_paused),
                                Double.valueOf(downloadItem.downloadProcess * 100)}, 2)));
                        // The in-memory status, the database row and the running task are updated
                        // in that order, and listeners are notified only after all three.
                        downloadItem.status = DownloadStatus.Paused;
                        Object[] args = new Object[3];
                        String userId = downloadItem.userId;
                        String uuid = downloadItem.uuid;
                        DownloadRepository store = DownloadManager.taskConverter;
                        args[0] = 3;
                        args[1] = userId;
                        args[2] = uuid;
                        // The row is matched by both user id and uuid, so a download of another
                        // user with the same uuid stays untouched; the pause branch stores 3.
                        store.database.execSQL("UPDATE downloads SET status = ? WHERE user_id = ? AND uuid = ?", args);
                        // With no task in the map, only the stored and the shown status change.
                        DownloadTask downloadTask = (DownloadTask) DownloadManager.activeRunners.get(downloadItem);
                        if (downloadTask != null) {
                            downloadTask.pause();
                        }
                        DownloadManager.notifyDownloadChanged();
                    } else {
                        statusIcon.setImageResource(R.drawable.ic_download_running);
                        statusView.setText(R.string.download_running_action);
                        percentView.setText(String.format("%s:%.1f%%",
                                Arrays.copyOf(new Object[]{itemView.getContext().getString(R.string.download_state_downloading),
                                Double.valueOf(downloadItem.downloadProcess * 100)}, 2)));
                        downloadItem.status = DownloadStatus.Downloading;
                        Object[] args = new Object[3];
                        String userId = downloadItem.userId;
                        String uuid = downloadItem.uuid;
                        DownloadRepository store = DownloadManager.taskConverter;
                        args[0] = 1;
                        args[1] = userId;
                        args[2] = uuid;
                        // The same update as in the pause branch, but storing 1.
                        store.database.execSQL("UPDATE downloads SET status = ? WHERE user_id = ? AND uuid = ?", args);
                        HashMap tasks = DownloadManager.activeRunners;
                        DownloadTask downloadTask = (DownloadTask) tasks.get(downloadItem);
                        // An existing task is retried. Otherwise a new runner is created, then
                        // stored in activeRunners under the item before it starts, so a later
                        // pause can look it up.
                        if (downloadTask != null) {
                            downloadTask.retry();
                        } else {
                            DownloadTask newTask = DownloadManager.createRunner(downloadItem);
                            tasks.put(downloadItem, newTask);
                            newTask.start();
                        }
                        DownloadManager.notifyDownloadChanged();
                    }
                }
                return;
            }
            case 8: {
                // Opens LanguageSettingsFragment for the bound extension through DialogLauncher;
                // the click is dropped if the holder is unbound or the row's context does not
                // resolve to a FragmentActivity.
                Extension extension = ((ExtensionViewHolder) target).extension;
                if (extension != null) {
                    Context context = ((View) payload).getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    FragmentActivity activity = ViewUtils.getActivity(context);
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        LanguageSettingsFragment fragment = new LanguageSettingsFragment(extension);
                        new DialogLauncher(activity, supportFragmentManager, fragment, false, null, 24).launch();
                    }
                }
                return;
            }
            case 9: {
                // Same as the previous branch but for a plugin row, except that DialogLauncher
                // gets true and 16 instead of false and 24.
                Extension extension = ((PluginViewHolder) target).extension;
                if (extension != null) {
                    Context context = ((View) payload).getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    FragmentActivity activity = ViewUtils.getActivity(context);
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        LanguageSettingsFragment fragment = new LanguageSettingsFragment(extension);
                        new DialogLauncher(activity, supportFragmentManager, fragment, true, null, 16).launch();
                    }
                }
                return;
            }
            case 10: {
                ScriptViewHolder holder = (ScriptViewHolder) target;
                // The holder's label is used as the script download URL. A non-blank label opens
                // ScriptLoadFragment directly. A null or blank one asks the server to fetch the
                // script, sending the link from detail plus the title, description and author
                // texts shown on the row.
                String url = holder.label;
                View itemView = (View) payload;
                if (url != null && !StringsKt.isBlank(url)) {
                    String downloadUrl = holder.label;
                    if (downloadUrl != null) {
                        Context context = itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        FragmentActivity activity = ViewUtils.getActivity(context);
                        if (activity != null) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                            new DialogLauncher(activity, supportFragmentManager, new ScriptLoadFragment(downloadUrl, ""), false, null, 24).launch();
                        }
                    }
                } else {
                    Pair[] pairs = new Pair[]{new Pair("link", holder.detail), new Pair("title", holder.titleView.getText()), new Pair("desc", holder.subtitleView.getText()), new Pair("author", holder.statusView.getText())};
                    // The reply goes to CallbackHandler 27 with the row view, and failures go to
                    // ErrorLoggingLambda 24.
                    ApiClient.post("/userscript/downloadGreasyforkScript", MapsKt.mapOf(pairs), new CallbackHandler(27, itemView), new ErrorLoggingLambda(24), 4);
                }
                return;
            }
            case 11: {
                // Opens the editor for the payload script, which is identified only by its uuid.
                Context context = (ScriptDetailActivity) target;
                Intent intent = new Intent(context, ScriptEditActivity.class);
                intent.putExtra("uuid", ((UserScript) payload).uuid);
                context.startActivity(intent);
                return;
            }
            case 12: {
                UserScript userScript = ((UserscriptViewHolder) target).script;
                if (userScript != null) {
                    Context context = ((View) payload).getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    FragmentActivity activity = ViewUtils.getActivity(context);
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        // A null downloadUrl throws here through the Kotlin null check, before any
                        // dialog is shown.
                        String downloadUrl = userScript.downloadUrl;
                        Intrinsics.checkNotNullExpressionValue(downloadUrl, "downloadUrl");
                        new DialogLauncher(activity, supportFragmentManager, new ScriptLoadFragment(downloadUrl, ""), false, null, 24).launch();
                    }
                }
                return;
            }
            case 13: {
                // Opens the contents of the folder, passing its uuid as parentId.
                Bookmark bookmark = ((BookmarkViewHolder) target).bookmark;
                if (bookmark != null) {
                    View itemView = (View) payload;
                    Context context = itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    String uuid = bookmark.uuid;
                    Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
                    String title;
                    // The built-in favorites folder, marked by the uuid Favorites_Unique, gets its
                    // localized title instead of the stored one.
                    if (Intrinsics.areEqual(bookmark.uuid, "Favorites_Unique")) {
                        title = itemView.getContext().getString(R.string.title_favorites_string);
                    } else {
                        title = bookmark.title;
                    }
                    // A bookmark with a null title fails here.
                    Intrinsics.checkNotNull(title);
                    Intent intent = new Intent(context, BookmarkActivity.class);
                    intent.putExtra("parentId", uuid);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                }
                return;
            }
            case 14: {
                Bookmark bookmark = ((app.bookmarks2.ItemViewHolder) target).bookmark;
                if (bookmark != null) {
                    View itemView = (View) payload;
                    Context context = itemView.getContext();
                    // Inside MainActivity the bookmark is opened through an event. From any other
                    // screen, MainActivity is started with the folder id and the uuid as extras
                    // and is tagged with the action type bookmark.
                    MainActivity mainActivity = context instanceof MainActivity ? (MainActivity) context : null;
                    if (mainActivity != null) {
                        EventBus.postDelayed(new Event.OpenBookmark(MapsKt.mapOf(new Pair("item", bookmark))), 0L);
                    } else {
                        Context context1 = itemView.getContext();
                        Intent intent = new Intent(context1, MainActivity.class);
                        intent.putExtra("ST_ACTION_TYPE", "bookmark");
                        intent.putExtra("folderId", bookmark.parentId);
                        intent.putExtra("uuid", bookmark.uuid);
                        itemView.getContext().startActivity(intent);
                    }
                }
                return;
            }
            case 15: {
                // Asks before removing the webpage group; the tab is handed to
                // ConfirmDialogClickListener 3 only when OK is pressed.
                SyncTab tab = ((SpaceItemViewHolder) target).tab;
                if (tab != null) {
                    Context context = ((View) payload).getContext();
                    new AlertDialog.Builder(context).setTitle(R.string.notice_title).setMessage(R.string._prompt_alert_remove_webpage_group)
                            .setNegativeButton(R.string.action_negative_cancel, new DismissClickListener(12))
                            .setPositiveButton(R.string.action_positive_ok, new ConfirmDialogClickListener(3, tab)).show();
                }
                return;
            }
            case 16: {
                // Same routing as branch 0: the action goes to the CallbackHandler held in the
                // adapter's source field.
                ActionType actionType = ((ItemViewHolder) target).actionType;
                if (actionType != null) {
                    ((CallbackHandler) ((ItemAdapter) payload).source).invoke(actionType);
                }
                return;
            }
            default: {
                // Any type above 16 lands here. The folder first goes to the holder's own onClick
                // function, and then the payload adapter's h is called.
                AppViewHolder appViewHolder = (AppViewHolder) target;
                FolderEntry folder = appViewHolder.repository;
                if (folder != null) {
                    appViewHolder.onClick.invoke(folder);
                    ((DownloadListAdapter) payload).h();
                }
                return;
            }
        }
    }
}
