/*
 * Shared click handler. The action code selects one of nineteen branches, and target is cast to
 * the type that branch expects, so pairing a code with the wrong target throws ClassCastException.
 * The form branches (0 and 4 to 7) read a binding or fragment state, persist or forward it, post
 * an EventBus event where needed and dismiss the sheet through getStack(). An empty required field
 * shows a toast and leaves the sheet open. The other branches toggle view state, open pages, start
 * parsing, or forward the click to a holder's callback.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.action.TabManager;
import app.adapter.IconButton;
import app.adapter.PopButtonCallback;
import adapter.DownloadListener;
import context.AppContext;
import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.bookmarks.FolderEntry;
import app.bookmarks.SyncTab;
import app.browser.tab.AddressBarHolder;
import app.browser.tab.BrowserFragment;
import app.browser.tab.HostResolver;
import app.browser.tab.PageState;
import app.callback.TaskRunnable;
import app.storage.BaseDao;
import db.Database;
import app.storage.DatabaseProvider;
import app.databinding.FolderEditBinding;
import binding.FolderEditBinding2;
import app.databinding.InputDialogBinding;
import app.databinding.SubscriptionBinding;
import app.databinding.VideoParserBinding;
import binding.PreviewDialogBinding;
import app.download.DirectoryRecord;
import app.download.MediaType;
import downloads.DownloadsPage;
import app.parse.ParseCallback;
import app.browser.tab2.SuggestionView;
import app.task.PasswordToggleHolder;
import app.task.TaskRefresher;
import app.task.TaskSearchHolder;
import app.ui.ToastUtils;
import util.BundleUtil;
import app.callback.ComponentHolder;
import app.web.EventBus;
import app.web.ViewUtils;

import account.user.UserSession;

import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.ui.popup.LoadingPopup;
import com.zennodor.stay.ui.widget.DownloadWidget;
import com.zennodor.stay.ui.widget.STPopButtonLayout;
import com.zennodor.stay.util.Event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Pairs an action code with the object its branch casts target to, for example 0 with an
     * InputFragment or 14 with a TaskRefresher.
     */
    public ClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * The callback argument is not kept. Action 18 reaches the default branch, which reads the
     * callback back from the layout through getCallback.
     */
    public ClickListener(PopButtonCallback callback, STPopButtonLayout layout) {
        this.action = 18;
        this.target = layout;
    }

    @Override
    public final void onClick(final View view) {
        Object target = this.target;
        switch (this.action) {
            case 0: {
                InputFragment inputFragment = (InputFragment) target;
                Editable text = ((InputDialogBinding) inputFragment.getBinding()).input.getText();
                // The text is read again after the check. A callback left null by InputFragment's
                // no-arg constructor only means the sheet is dismissed without delivering the
                // text.
                if (text != null && !b8.l_2.a0(text)) {
                    String string = ((InputDialogBinding) inputFragment.getBinding()).input.getText().toString();
                    kotlin.jvm.functions.Function1 callback = inputFragment.callback;
                    if (callback != null) {
                        callback.invoke(string);
                    }
                    inputFragment.getStack().dismiss();
                } else {
                    ToastUtils.show(AppContext.get().getString(R.string.invalid_url_toast));
                }
                return;
            }
            case 1: {
                LoadingPopup popup = (LoadingPopup) target;
                // destroyed stops a second tap from restarting the 400 ms fade; the popup itself
                // is dismissed only when the fade ends.
                if (!popup.destroyed) {
                    popup.destroyed = true;
                    popup.popup.getContentView().animate().alpha(0.0F).setDuration(400L)
                            .withEndAction(popup.popup::dismiss).start();
                    // Only a noValue of -1 also plays the shake animation on the binding root.
                    if (popup.noValue == -1) {
                        Animation animation = AnimationUtils.loadAnimation(popup.context, com.zennodor.stay.R.anim.popup_shake);
                        app.callbacks.ActionCallback binding = popup.binding;
                        ((LinearLayout) binding.root).startAnimation(animation);
                    }
                }
                return;
            }
            case 2: {
                FolderViewHolder folderViewHolder = (FolderViewHolder) target;
                DirectoryRecord folder = folderViewHolder.folder;
                // Taps on a holder whose folder is still null are ignored.
                if (folder != null) {
                    folderViewHolder.onItemClick.invoke(folder);
                }
                return;
            }
            case 3: {
                PreviewDialogFragment fragment = (PreviewDialogFragment) target;
                Editable text = ((PreviewDialogBinding) fragment.getBinding()).urlInput.getText();
                if (text != null && !b8.l_2.a0(text)) {
                    String url = ((PreviewDialogBinding) fragment.getBinding()).urlInput.getText().toString();
                    // Text that fails the URL pattern is ignored silently with no toast, unlike
                    // blank text.
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        ViewUtils.hideKeyboard(((PreviewDialogBinding) fragment.getBinding()).urlInput);
                        ((PreviewDialogBinding) fragment.getBinding()).urlInput.clearFocus();
                        String path = ViewUtils.urlPath(url).toLowerCase(Locale.ROOT);
                        // direct media links skip parsing and open the download page
                        if (!b8.t_2.K(path, ".mp4") && !b8.t_2.K(path, ".m3u8")
                                && !b8.l_2.Q(url, "googlevideo.com", false)
                                && (!b8.l_2.Q(url, "telegram", false) || !b8.l_2.Q(path, ".mp4", false))) {
                            ((PreviewDialogBinding) fragment.getBinding()).actionButton.showLoading();
                            ((PreviewDialogBinding) fragment.getBinding()).loadingLayout.setVisibility(0);
                            // For YouTube links carrying app=desktop, the first b8.t_2.N call is
                            // given "app=desktop&". A second call with the bare "app=desktop" is
                            // made only when the URL length is unchanged after the first.
                            if (b8.l_2.Q(url, "youtube.com", false) && b8.l_2.Q(url, "app=desktop", false)) {
                                int length = url.length();
                                url = b8.t_2.N(url, "app=desktop&", "");
                                if (length == url.length()) {
                                    url = b8.t_2.N(url, "app=desktop", "");
                                }
                            }
                            // The sniffer page load reports back through ParseCallback, and a
                            // ParseTimeoutTask of kind 13 is queued on the root view to run 30
                            // seconds later.
                            ComponentHolder.getInstance().loadSnifferPage(fragment.requireContext(), url, new ParseCallback(fragment));
                            PreviewDialogBinding binding = (PreviewDialogBinding) fragment.getBinding();
                            ParseTimeoutTask timeout = new ParseTimeoutTask(13, fragment);
                            binding.rootView.postDelayed(timeout, 30000L);
                        } else {
                            // The download page receives the lowercased path alongside the
                            // untouched URL.
                            fragment.getStack().push(DownloadDialogs.newInstance(MediaType.Video, path, url));
                        }
                    }
                } else {
                    ToastUtils.show(AppContext.get().getString(R.string.invalid_url_toast));
                }
                return;
            }
            case 4: {
                AppListFragment appListFragment = (AppListFragment) target;
                // With no folder selected, the click does nothing and the sheet stays open.
                FolderEntry repository = appListFragment.selectedEntry;
                if (repository != null) {
                    // The database comes from DatabaseProvider.tabDb() and is released once the
                    // update step is done.
                    Database database = DatabaseProvider.tabDb();
                    BaseDao dao = new BookmarkDao(database);
                    String uuid = repository.uuid;
                    List apps = appListFragment.apps;
                    // An empty apps list skips the SQL. The database is still released, a reload
                    // event is posted and the sheet is dismissed.
                    if (!apps.isEmpty()) {
                        ArrayList list = new ArrayList<>();
                        Iterator iterator = apps.iterator();
                        while (iterator.hasNext()) {
                            // Each row fills the three placeholders in order: the folder uuid as
                            // the new parent_id, then the bookmark's user_id and uuid, which pick
                            // the row.
                            Object[] row = new Object[3];
                            row[0] = uuid;
                            Bookmark bookmark = (Bookmark) iterator.next();
                            row[1] = bookmark.userId;
                            row[2] = bookmark.uuid;
                            list.add(row);
                        }
                        // One batch call moves every selected bookmark into the chosen folder.
                        dao.database.executeBatch("UPDATE bookmarks SET parent_id = ? WHERE user_id = ? AND uuid = ?;", list);
                    }
                    database.release();
                    EventBus.postDelayed(new Event.BookmarkNotifyReloadData(null), 0L);
                    appListFragment.getStack().dismiss();
                }
                return;
            }
            case 5: {
                FolderEditFragment2 fragment = (FolderEditFragment2) target;
                Editable text = ((FolderEditBinding2) fragment.getBinding()).titleInput.getText();
                if (text != null && !b8.l_2.a0(text)) {
                    Bookmark parentFolder = fragment.parentFolder;
                    // An existing folder is renamed. Otherwise a new folder (type 2) is created
                    // with a random UUID, under fragment.parentId, for the current user.
                    if (parentFolder != null) {
                        parentFolder.title = ((FolderEditBinding2) fragment.getBinding()).titleInput.getText().toString();
                        // applyChange and queueSyncChange receive the same operation name:
                        // "update" here and "insert" for new folders.
                        parentFolder.applyChange("update");
                        parentFolder.queueSyncChange("update");
                    } else {
                        Bookmark folder = new Bookmark();
                        folder.uuid = UUID.randomUUID().toString();
                        folder.title = ((FolderEditBinding2) fragment.getBinding()).titleInput.getText().toString();
                        folder.userId = UserSession.getInstance().currentUserId;
                        folder.type = 2;
                        folder.parentId = fragment.parentId;
                        folder.applyChange("insert");
                        folder.queueSyncChange("insert");
                    }
                    EventBus.post(Event.BookmarkFolderChange.INSTANCE);
                    fragment.getStack().dismiss();
                } else {
                    ToastUtils.show(AppContext.get().getString(R.string.name_required));
                }
                return;
            }
            case 6: {
                FolderEditFragment3 fragment = (FolderEditFragment3) target;
                Editable text = ((FolderEditBinding) fragment.getBinding()).titleInput.getText();
                if (text != null && !b8.l_2.a0(text)) {
                    Editable urlText = ((FolderEditBinding) fragment.getBinding()).urlInput.getText();
                    // The title is checked first, so an empty title reports name_required even
                    // when the URL is also bad. The URL must then be non-blank and match WEB_URL.
                    if (urlText != null && !b8.l_2.a0(urlText)
                            && Patterns.WEB_URL.matcher(((FolderEditBinding) fragment.getBinding()).urlInput.getText()).matches()) {
                        Bookmark item = fragment.item;
                        if (item != null) {
                            item.title = ((FolderEditBinding) fragment.getBinding()).titleInput.getText().toString();
                            // Stored URLs pass through ViewUtils.normalizeUrl on both edits and
                            // inserts.
                            item.url = ViewUtils.normalizeUrl(((FolderEditBinding) fragment.getBinding()).urlInput.getText().toString());
                            item.applyChange("update");
                            item.queueSyncChange("update");
                        } else {
                            Bookmark bookmark = new Bookmark();
                            bookmark.title = ((FolderEditBinding) fragment.getBinding()).titleInput.getText().toString();
                            bookmark.url = ViewUtils.normalizeUrl(((FolderEditBinding) fragment.getBinding()).urlInput.getText().toString());
                            bookmark.userId = UserSession.getInstance().currentUserId;
                            bookmark.parentId = fragment.parentId;
                            bookmark.applyChange("insert");
                            bookmark.queueSyncChange("insert");
                        }
                        // Bookmark edits post BookmarkNotifyReloadData, while folder edits in
                        // branch 5 post BookmarkFolderChange.
                        EventBus.postDelayed(new Event.BookmarkNotifyReloadData(null), 0L);
                        fragment.getStack().dismiss();
                    } else {
                        ToastUtils.show(AppContext.get().getString(R.string.invalid_url_toast));
                    }
                } else {
                    ToastUtils.show(AppContext.get().getString(R.string.name_required));
                }
                return;
            }
            case 7: {
                SubscriptionSettingsFragment fragment = (SubscriptionSettingsFragment) target;
                Editable text = ((SubscriptionBinding) fragment.getBinding()).titleInput.getText();
                if (text != null && !b8.l_2.a0(text)) {
                    SyncTab tab = fragment.subscription;
                    // Renaming keeps the existing synced and private flags; the two switches are
                    // read only when a tab is created.
                    if (tab != null) {
                        tab.title = ((SubscriptionBinding) fragment.getBinding()).titleInput.getText().toString();
                        tab.saveToDatabase("update");
                        // Open-tab notification happens only for synced tabs, on both update and
                        // insert.
                        if (tab.isSynced) {
                            tab.notifyOpenedTabs("update");
                        }
                    } else {
                        SyncTab newTab = new SyncTab();
                        newTab.title = ((SubscriptionBinding) fragment.getBinding()).titleInput.getText().toString();
                        newTab.userId = UserSession.getInstance().currentUserId;
                        newTab.type = 2;
                        newTab.isSynced = ((SubscriptionBinding) fragment.getBinding()).syncedSwitch.isChecked();
                        newTab.isPrivate = ((SubscriptionBinding) fragment.getBinding()).privateSwitch.isChecked();
                        newTab.saveToDatabase("insert");
                        if (newTab.isSynced) {
                            newTab.notifyOpenedTabs("insert");
                        }
                        // A newly created tab becomes the current space tab before the reload
                        // event is posted.
                        TabManager.getInstance().setCurrentSpaceTab(newTab);
                    }
                    EventBus.postDelayed(new Event.OpenedTabNotifyReloadData(null), 0L);
                    fragment.getStack().dismiss();
                } else {
                    ToastUtils.show(AppContext.get().getString(R.string.name_required));
                }
                return;
            }
            case 8: {
                VideoParserFragment fragment = (VideoParserFragment) target;
                ((VideoParserBinding) fragment.getBinding()).loadingView.showLoading();
                View webView = (VideoParserWebView) ComponentHolder.getInstance().value;
                if (webView != null) {
                    // The "retry();" script is handed to TaskRunnable and posted to the web view's
                    // own message queue.
                    webView.post(new TaskRunnable(webView, 0, "retry();"));
                }
                VideoParserBinding binding = (VideoParserBinding) fragment.getBinding();
                ParseTimeoutTask retry = new ParseTimeoutTask(14, fragment);
                binding.getRoot().postDelayed(retry, 3000L);
                return;
            }
            case 9: {
                DetailViewHolder holder = (DetailViewHolder) target;
                Map item = holder.extras;
                // Null extras mean the click is ignored.
                if (item != null) {
                    holder.clickCallback.invoke(item);
                }
                return;
            }
            case 10: {
                ItemViewHolder2 holder = (ItemViewHolder2) target;
                SyncTab tab = holder.menuListener;
                // The holder's onClick runs only once a SyncTab is bound.
                if (tab != null) {
                    holder.onClick.invoke(tab);
                }
                return;
            }
            case 11: {
                PageState searchItem = (PageState) target;
                int type = searchItem.index;
                // Index values 0, 10, 100 and Integer.MAX_VALUE never post. For example, index 5
                // posts SearchItemDidClick with the item bundled under "searchItem".
                if (type != 0 && type != 10 && type != Integer.MAX_VALUE && type != 100) {
                    EventBus.postDelayed(new Event.SearchItemDidClick(BundleUtil.of(searchItem, "searchItem")), 0L);
                }
                return;
            }
            case 12: {
                SuggestionView fragment = (SuggestionView) target;
                fragment.requireActivity().finish();
                // Passing 0, 0 right after finish removes the activity's exit animation.
                fragment.requireActivity().overridePendingTransition(0, 0);
                return;
            }
            case 13: {
                TaskSearchHolder holder = (TaskSearchHolder) target;
                EditText searchInput = holder.searchInput;
                if (searchInput != null) {
                    Editable text = searchInput.getText();
                    // refreshState runs after the clear, and also when getText returned null.
                    if (text != null) {
                        text.clear();
                    }
                    holder.refreshState();
                }
                return;
            }
            // Tapping only asks the TaskRefresher to reload.
            case 14:
                ((TaskRefresher) target).reload();
                return;
            case 15: {
                PasswordToggleHolder holder = (PasswordToggleHolder) target;
                EditText passwordView = holder.passwordView;
                if (passwordView != null) {
                    // The cursor end is saved before the switch and restored after it, skipping a
                    // negative value. Example: a cursor at 6 before revealing the password is put
                    // back at 6.
                    int selectionEnd = passwordView.getSelectionEnd();
                    EditText current = holder.passwordView;
                    // A field currently masked by PasswordTransformationMethod is shown in plain
                    // text; any other state, including no transformation, is masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.passwordView.setTransformationMethod(null);
                    } else {
                        holder.passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        holder.passwordView.setSelection(selectionEnd);
                    }
                    holder.refreshState();
                }
                return;
            }
            case 16: {
                DownloadListener listener = ((DownloadWidget) target).listener;
                if (listener != null) {
                    // The listener is cast to HostResolver and its target to AddressBarHolder. The
                    // downloads page is pushed on the BrowserFragment stack only when that holder
                    // and its state are non-null.
                    AddressBarHolder addressBarHolder = (AddressBarHolder) ((HostResolver) listener).target;
                    if (addressBarHolder != null && addressBarHolder.state != null) {
                        ((BrowserFragment) addressBarHolder.state.target).getStack().push(new DownloadsPage());
                    }
                }
                return;
            }
            case 17: {
                IconButton holder = (IconButton) target;
                // The button passes itself as the argument to its own callback.
                holder.callback.invoke(holder);
                return;
            }
            // Reached by action 18 from the layout constructor and by any code above 17; it calls
            // onDismiss on the callback returned by getCallback.
            default:
                ((STPopButtonLayout) target).getCallback().onDismiss();
                return;
        }
    }
}
