/*
 * Dispatches many unrelated one-argument callbacks through a single Function1: the integer kind
 * picks the branch, and target holds the object that branch acts on. Many branches take a server
 * response and treat a status from 200 to 399 as success, reading fields from its biz map;
 * otherwise they show the server's msg string as a toast. Other branches handle UI events:
 * choosing a space in the browser's preview strip, switching a search category, opening downloaded
 * files or folders, saving a bookmark into a space, and launching apps and scripts. Branches that
 * need storage open a database from DatabaseProvider, use it, and close it before returning. Each
 * instance keeps its kind and target fixed, so the target must have the type that kind's branch
 * casts to.
 */
package app.handler;

import com.zennodor.stay.R;
import app.click.BrowserOptionAdapter;

import app.ruletag.OaidCallback;
import app.callback.TaskRunnable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.SizeF;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.data.apps.AppEntity;

import app.tabs2.BaseActivity;
import base.BaseFragment;

import databinding.ActivityBrowserBinding;
import databinding.LoginMailBinding;
import databinding.ExtensionPickerBinding;
import bindings.SearchBinding;
import databinding.SetPasswordBinding;

import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.CategorySearchActivity;
import com.zennodor.stay.ui.module.download.CurrentTasksAdapter;
import com.zennodor.stay.ui.module.download.DownloadedListActivity;
import com.zennodor.stay.ui.module.home.HomeAppActivity;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;
import com.zennodor.stay.ui.module.login.LoginMailActivity;
import com.zennodor.stay.ui.module.login.LoginWebActivity;
import com.zennodor.stay.ui.module.login.SetPasswordActivity;
import com.zennodor.stay.ui.module.more.BrowserUAActivity;
import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.util.Event;
import com.umeng.commonsdk.UMConfigure;

import app.compat.UserSyncTask;
import app.action.LoginHelper;
import app.action.TabManager;
import app.action.SiteSettingManager;

import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;

import db.Database;

import app.ui.dialog.NetworkStatusPopup;
import app.ui.dialog.BrowserUaEditPage;
import app.ui.dialog.ActionType;
import app.ui.dialog.DialogLauncher;

import documents.DocumentNode;

import app.download.DirectoryDao;
import app.download.DirectoryRecord;
import app.download.DownloadItem2;

import app.download.adapter.FolderListFragment;

import app.browser.tab.ExtensionsSheetFragment;
import app.browser.tab.ExtensionPickerDialog;
import editor.UiTask;

import app.extension.Extension;
import app.extension.ExtensionDao;

import context.AppContext;

import holder.ResultHolder;

import app.browser.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import miniprogram.MiniProgramLauncher;

import app.ui.plugin.PluginListFragment;

import points.PointsUpdate;

import app.ui.settings.SettingsFragment;

import runnables.DownloadJob;

import app.script.ui.UserscriptListFragment;

import app.click.SearchCategory;

import account.user.UserSession;

import app.settings.BrowserUa;
import app.settings.BrowserUaDao;
import app.settings.ConfigDao;

import app.space.CarouselCalculator;
import app.space.PreviewSpaceTab;
import app.space.WebPreviewTab;

import sync.TabSyncHolder;

import useragent.UaAdapter;
import useragent.UaSelector;

import app.userscript.UserScript;

import app.web.ViewUtils;

import app.browser.tab.WebStack;

/**
 * The constructor pairs a kind with a target, and invoke casts the target according to that kind,
 * so a mismatched pair fails with a ClassCastException only when the callback fires.
 */
public final class CallbackHandler implements Function1 {
    /** Selects which callback body {@link #invoke(Object)} runs. */
    public final int kind;
    /**
     * Object the selected branch casts and works on: a fragment, an activity, a settings cache, a
     * Function2, a value holder or a string, depending on kind.
     */
    public final Object target;

    public CallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns an extension-list response into Extension objects marked installed or not, then hands
     * them to the plugin list fragment on its UI thread. Items come from biz "items", else from
     * "modelList", else from an empty list. Example: two server items, with one installed uuid
     * equal to the second item's, give two extensions, and only the second has installed set to
     * true. On a failing status the server msg is toasted and nothing is posted.
     */
    private final Object onExtensionListResponse(Object o1) {
        STResponse response = (STResponse) o1;
        int httpStatus = response.getHttpStatus();
        String message = null;
        // Statuses 200 through 399 count as success, so 3xx codes take this branch too; 400 and
        // above fall to the error branch.
        if (200 <= httpStatus && httpStatus < 400) {
            Map<String, Object> biz = response.getBiz();
            Object items;
            if (biz != null) {
                items = biz.get("items");
            } else {
                items = null;
            }
            List list;
            if (items instanceof List) {
                list = (List) items;
            } else {
                list = null;
            }
            if (list == null) {
                Map<String, Object> biz1 = response.getBiz();
                Object models;
                if (biz1 != null) {
                    models = biz1.get("modelList");
                } else {
                    models = null;
                }
                if (models instanceof List) {
                    list = (List) models;
                } else {
                    list = null;
                }
                // Neither key held a list; the empty list keeps the code below from dereferencing
                // null.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
            }
            ArrayList extensions = new ArrayList<>();
            // With no server items the database is never opened, and an empty list is still posted
            // to the fragment.
            if (!list.isEmpty()) {
                Database db = DatabaseProvider.browserDb();
                // Installed extensions of the user logged in at call time, read once and compared
                // against every server item by uuid.
                List installed = new ExtensionDao(db).listExtensions(UserSession.getInstance().currentUserId);
                for (Map map : (List<Map>) list) {
                    Extension extension = new Extension();
                    Object uuid = map.get("uuid");
                    // Each field is taken only when the server sent a string; anything else,
                    // including a missing key, becomes an empty string, so an item without a uuid
                    // is matched against installed extensions as "".
                    extension.uuid = uuid instanceof String ? (String) uuid : "";
                    Object icon = map.get("icon");
                    extension.icon = icon instanceof String ? (String) icon : "";
                    Object name = map.get("name");
                    extension.name = name instanceof String ? (String) name : "";
                    Object nameCn = map.get("nameCn");
                    extension.nameCn = nameCn instanceof String ? (String) nameCn : "";
                    Object desc = map.get("desc");
                    extension.description = desc instanceof String ? (String) desc : "";
                    Object descCn = map.get("descCn");
                    extension.descriptionCn = descCn instanceof String ? (String) descCn : "";
                    Object url = map.get("url");
                    extension.url = url instanceof String ? (String) url : "";
                    Object version = map.get("version");
                    extension.version = version instanceof String ? (String) version : "";
                    boolean hasAuthor = map.get("author") instanceof String;
                    // Linear scan that stops at the first installed extension with an equal uuid;
                    // two server items sharing a uuid are both marked installed.
                    for (Extension existing : (ArrayList<Extension>) installed) {
                        if (Intrinsics.areEqual(existing.uuid, extension.uuid)) {
                            extension.installed = true;
                            break;
                        }
                    }
                    extensions.add(extension);
                }
                // Closed only inside this branch, because the database is opened only when the
                // list is non-empty.
                db.close();
            }
            Fragment fragment = (PluginListFragment) this.target;
            Activity activity = fragment.getActivity();
            // A fragment without an activity drops the built list without any error.
            if (activity != null) {
                activity.runOnUiThread(new DownloadJob(fragment, 2, extensions));
            }
        } else {
            Map<String, Object> server = response.getServer();
            Object msg;
            if (server != null) {
                msg = server.get("msg");
            } else {
                msg = null;
            }
            if (msg instanceof String) {
                message = (String) msg;
            }
            if (message != null) {
                // With no string msg from the server the failure passes silently.
                ViewUtils.showToast(message);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs the branch chosen by kind with o1 as its argument; o1's expected type also depends on
     * kind (a response, a list item, an event, a boolean, an integer or a range).
     */
    @Override
    public final Object invoke(Object o1) {
        // Returned by most branches; kinds 3, 4 and 8 to 11 return null instead, and kinds 1, 7,
        // 14 and 15 return a computed value.
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        // Kinds 0 through 28 have their own branch; every other value, negative or larger, goes to
        // default.
        switch (kind) {
            case 0:
                {
                    // Applies the holder's transform to the incoming value and stores the result
                    // back into the same holder.
                    TransformedValue value = (TransformedValue) target;
                    value.setValue(value.transform.apply(o1));
                    return unit;
                }
            case 1:
                // Renders one element for a collection's text form; an element that is the
                // collection itself prints as a placeholder instead of calling its own toString
                // again and recursing without end.
                return o1 == (AbstractCollection) target ? "(this Collection)" : String.valueOf(o1);
            case 2:
                {
                    // Handles a points response: stores the balance under "POINTS" in the "APP"
                    // preferences, toasts it, and reports success plus an optional consume id to
                    // the Function2 held in target.
                    STResponse response = (STResponse) o1;
                    int httpStatus = response.getHttpStatus();
                    Function2 callback = (Function2) target;
                    if (200 <= httpStatus && httpStatus < 400) {
                        Map<String, Object> biz = response.getBiz();
                        Object points;
                        if (biz != null) {
                            points = biz.get("points");
                        } else {
                            points = null;
                        }
                        Number number;
                        if (points instanceof Number) {
                            number = (Number) points;
                        } else {
                            number = null;
                        }
                        long longValue;
                        if (number != null) {
                            longValue = number.longValue();
                        } else {
                            // A missing or non-numeric "points" value is stored and shown as -1.
                            longValue = -1L;
                        }
                        // Mode 0 is private preferences, and apply writes in the background, so
                        // the value may reach disk after this branch returns.
                        AppContext.get().getSharedPreferences("APP", 0).edit().putLong("POINTS", longValue).apply();
                        String string = AppContext.get().getString(R.string.points_balance_format, Long.valueOf(longValue));
                        ViewUtils.showToast(string);
                        Boolean success = Boolean.TRUE;
                        Map<String, Object> biz1 = response.getBiz();
                        Object consumeId;
                        if (biz1 != null) {
                            consumeId = biz1.get("consume_id");
                        } else {
                            consumeId = null;
                        }
                        // The consume id is passed only when the server sent it as a string;
                        // otherwise the callback gets null.
                        callback.invoke(success, consumeId instanceof String ? (String) consumeId : null);
                    } else {
                        Map<String, Object> server = response.getServer();
                        Object msg;
                        if (server != null) {
                            msg = server.get("msg");
                        } else {
                            msg = null;
                        }
                        String s;
                        if (msg instanceof String) {
                            s = (String) msg;
                        } else {
                            s = null;
                        }
                        if (s != null) {
                            ViewUtils.showToast(s);
                        }
                        // Failure reports false with a null id, after the toast when a msg exists.
                        callback.invoke(Boolean.FALSE, null);
                    }
                    return unit;
                }
            case 3:
                {
                    SiteSettingManager cache = (SiteSettingManager) target;
                    String userId = UserSession.getInstance().currentUserId;
                    // Replaces the cached site settings with those of whoever is logged in now, so
                    // it must run again after a user change.
                    cache.settings = cache.dao.listSettings(userId);
                    return null;
                }
            case 4:
                {
                    ((UserSyncTask) target).schedule();
                    return null;
                }
            case 5:
                {
                    // Chooses a preview space: flags the chosen tab, clears the flag on the
                    // adapter's other entries, scrolls the strip to it and lays out its tabs. A
                    // tab that is already selected is ignored.
                    PreviewSpaceTab tab = (PreviewSpaceTab) o1;
                    if (!tab.selected) {
                        BrowserActivity activity = (BrowserActivity) target;
                        BrowserOptionAdapter adapter = activity.previewSpaceAdapter;
                        if (adapter == null) {
                            // previewSpaceAdapter is a late-initialised property; reading it
                            // before setup throws rather than yielding null, and the same check
                            // repeats on each read below.
                            Intrinsics.throwUninitializedPropertyAccessException("previewSpaceAdapter");
                            throw null;
                        }
                        // The size is read once before the loop, so the adapter's items must not
                        // change while the loop runs.
                        int size = adapter.getItems().size();
                        String spaceUuid = tab.uuid;
                        for (int i = 0; i < size; i++) {
                            BrowserOptionAdapter current = activity.previewSpaceAdapter;
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("previewSpaceAdapter");
                                throw null;
                            }
                            // Entries are matched by uuid, so every position holding the chosen
                            // uuid triggers a scroll, and all other entries have selected cleared.
                            if (Intrinsics.areEqual(((PreviewSpaceTab) current.getItems().get(i)).uuid, spaceUuid)) {
                                tab.selected = true;
                                ((ActivityBrowserBinding) activity.getBinding()).spaceList.smoothScrollToPosition(i);
                            } else {
                                BrowserOptionAdapter other = activity.previewSpaceAdapter;
                                if (other == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("previewSpaceAdapter");
                                    throw null;
                                }
                                ((PreviewSpaceTab) other.getItems().get(i)).selected = false;
                            }
                        }
                        x2.y_2 spaceAdapter = activity.previewSpaceAdapter;
                        if (spaceAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("previewSpaceAdapter");
                            throw null;
                        }
                        spaceAdapter.h();
                        SyncTab currentTab = TabManager.getInstance().activeTab;
                        // If the active tab already belongs to this space, the layout's current
                        // data is reused and the database is not read.
                        if (Intrinsics.areEqual(spaceUuid, currentTab != null ? currentTab.parentId : null)) {
                            // The selected space is already shown: redraw it with its current data
                            SpaceLayout layout = ((ActivityBrowserBinding) activity.getBinding()).spaceLayout;
                            // Data and calculator come from the layout's current state instead of
                            // being rebuilt.
                            List<WebPreviewTab> currentSpaceData = ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.getCurrentSpaceData();
                            CarouselCalculator currentSpaceCalculator = ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.getCurrentSpaceCalculator();
                            WebStack webStack = activity.webStack;
                            if (webStack == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("webStack");
                                throw null;
                            }
                            layout.showSpace(currentSpaceData, currentSpaceCalculator, webStack.getCurrentPage().getCardView(), false);
                            return unit;
                        }
                        // Cards take 65% of the screen in each direction; for example, a 1080 by
                        // 2400 screen gives 702 by 1560 cards.
                        float cardWidth = ViewUtils.screenWidth(activity) * 0.65F;
                        float cardHeight = ViewUtils.screenHeight(activity) * 0.65F;
                        SizeF cardSize = new SizeF(cardWidth, cardHeight);
                        float screenWidth = ViewUtils.screenWidth(activity);
                        float screenHeight = ViewUtils.screenHeight(activity);
                        CarouselCalculator calculator = new CarouselCalculator(cardSize, screenWidth, screenHeight);
                        Database db = DatabaseProvider.tabDb();
                        ArrayList list = new ArrayList<>();
                        int index = 0;
                        // Tabs of the chosen space for the current user, in the order the DAO
                        // returns them.
                        for (Object o2 : new TabDao2(db).listTabsByParent(UserSession.getInstance().currentUserId, spaceUuid)) {
                            SyncTab browserTab = (SyncTab) o2;
                            String uuid = browserTab.uuid;
                            // The first preview has offset 0 and every later one the calculator's
                            // spacing; with spacing 40, three tabs get 0, 40 and 40.
                            Float offset = index == 0 ? 0.0F : calculator.spacing;
                            String title = browserTab.title;
                            String snapshotPath = browserTab.screenshotUrl;
                            String url = browserTab.url;
                            Boolean flag = Boolean.FALSE;
                            list.add(new WebPreviewTab(uuid, offset, title, snapshotPath, url, flag, browserTab));
                            // Only the first five previews are loaded right away
                            ((WebPreviewTab) G7.k_2.P(list)).showScreenShot = index < 5;
                            index++;
                        }
                        // The calculator must hold the tabs before showSpace reads calculator.tabs
                        // below.
                        calculator.setTabs(list);
                        // Closed only after every row has been turned into a preview object.
                        db.close();
                        SpaceLayout layout = ((ActivityBrowserBinding) activity.getBinding()).spaceLayout;
                        ArrayList items = calculator.tabs;
                        WebStack webStack = activity.webStack;
                        if (webStack == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webStack");
                            throw null;
                        }
                        // The current web page's card view is handed to the layout together with
                        // the new space's previews.
                        CardView view = webStack.getCurrentPage().getCardView();
                        layout.showSpace(items, calculator, view, false);
                        return unit;
                    }
                    // Reached when the chosen tab was already selected.
                    return unit;
                }
            case 6:
                {
                    // Switching category updates the search hint and reloads the results; choosing
                    // the category already shown does nothing.
                    SearchCategory selected = (SearchCategory) o1;
                    CategorySearchActivity activity = (CategorySearchActivity) target;
                    SearchCategory category = activity.category;
                    if (category == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("category");
                        throw null;
                    }
                    if (category != selected) {
                        activity.category = selected;
                        SearchBinding binding = (SearchBinding) activity.getBinding();
                        SearchCategory newCategory = activity.category;
                        if (newCategory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("category");
                            throw null;
                        }
                        int ordinal = newCategory.ordinal();
                        int hintRes;
                        // Only ordinals 0 and 1 have a hint: 0 uses the tabs hint, 1 the bookmarks
                        // hint, and any other ordinal throws NoWhenBranchMatchedException.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            hintRes = R.string.search_hint_bookmarks;
                        } else {
                            hintRes = R.string.search_hint_tabs;
                        }
                        String string = activity.getString(hintRes);
                        binding.searchInput.setHint(string);
                        x2.y_2 adapter = (x2.y_2) ((SearchBinding) activity.getBinding()).resultList.getAdapter();
                        if (adapter != null) {
                            adapter.h();
                        }
                        // Runs after the hint and adapter are updated, so the reload uses the new
                        // category.
                        activity.refreshList(true);
                    }
                    return unit;
                }
            case 7:
                // Ignores the argument and returns whatever the holder currently has.
                return ((ResultHolder) target).result;
            case 8:
                {
                    // Saves the bookmark being edited into the space whose uuid arrives in the
                    // event. With a non-empty query the stored bookmark is found by uuid and
                    // updated; otherwise a bookmark with the same url in that space is updated, or
                    // a new one is inserted at the end.
                    Event event = (Event) o1;
                    ExtensionsSheetFragment editor = (ExtensionsSheetFragment) target;
                    // Throws if "uuid" maps to a non-string; a missing key leaves the parent null.
                    String spaceUuid = (String) event.getUserInfo().get("uuid");
                    Bookmark bookmark = editor.filter;
                    bookmark.parentId = spaceUuid;
                    Database db = DatabaseProvider.tabDb();
                    BookmarkDao dao = new BookmarkDao(db);
                    String editingUuid = editor.query;
                    if (editingUuid != null && !editingUuid.isEmpty()) {
                        // If no bookmark with this uuid exists in the space, nothing is written,
                        // but the notification and the pop below still happen.
                        Bookmark existing = dao.findByUuid(UserSession.getInstance().currentUserId, bookmark.uuid, spaceUuid);
                        if (existing != null) {
                            // Only title, times, image, icon and type are copied; the stored row
                            // keeps its url, position and parent.
                            existing.title = bookmark.title;
                            existing.createTime = bookmark.createTime;
                            existing.updateTime = bookmark.updateTime;
                            existing.imageUrl = bookmark.imageUrl;
                            existing.iconUrl = bookmark.iconUrl;
                            existing.type = bookmark.type;
                            // Each change is applied locally first and then queued for sync under
                            // the same operation name.
                            existing.applyChange("update");
                            existing.queueSyncChange("update");
                        }
                    } else {
                        Bookmark existing = dao.findByUrl(UserSession.getInstance().currentUserId, bookmark.url, spaceUuid);
                        if (existing != null) {
                            existing.title = bookmark.title;
                            existing.createTime = bookmark.createTime;
                            existing.updateTime = bookmark.updateTime;
                            existing.imageUrl = bookmark.imageUrl;
                            existing.iconUrl = bookmark.iconUrl;
                            existing.type = bookmark.type;
                            existing.applyChange("update");
                            existing.queueSyncChange("update");
                        } else {
                            // A new bookmark goes one past the highest position in the space; for
                            // example, a maximum of 4 gives position 5.
                            bookmark.bookmarkPos = dao.maxBookmarkPos(bookmark.userId, spaceUuid) + 1;
                            bookmark.parentId = spaceUuid;
                            bookmark.applyChange("insert");
                            bookmark.queueSyncChange("insert");
                        }
                    }
                    // Listeners are notified on every path, including when no match was found,
                    // before the database closes and the editor is popped.
                    SyncNotifier.notifyChanged();
                    db.close();
                    editor.getStackController().pop(null);
                    return null;
                }
            case 9:
                {
                    Boolean visible = (Boolean) o1;
                    ExtensionPickerDialog fragment = (ExtensionPickerDialog) target;
                    ((ExtensionPickerBinding) fragment.binding).root.post(new TaskRunnable(fragment, 29, visible));
                    return null;
                }
            case 10:
                {
                    ((TabSyncHolder) target).controller.reload();
                    return null;
                }
            case 11:
                {
                    UaSelector selector = (UaSelector) target;
                    Database db = DatabaseProvider.openSettingsDatabase();
                    // Loads the user agents of the selector's type for the current user, closing
                    // the database before the list is used.
                    ArrayList list = new BrowserUaDao(db).findByType(UserSession.getInstance().currentUserId, selector.type);
                    db.close();
                    ArrayList items = selector.adapter.items;
                    // Cleared and refilled in place, so the adapter keeps the same list object.
                    items.clear();
                    items.addAll(list);
                    UaAdapter adapter = selector.adapter;
                    // The adapter refresh is posted to the list view instead of running here.
                    adapter.listView.post(new UiTask(11, adapter));
                    return null;
                }
            case 12:
                ((app.tabs2.BaseFragment2) target).onReady();
                return unit;
            case 13:
                {
                    boolean checked = (Boolean) o1;
                    return unit;
                }
            case 14:
                {
                    int intValue = (Integer) o1;
                    return ((b8.k_2) target).b(intValue);
                }
            case 15:
                {
                    kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) o1;
                    return b8.l_2.n0((String) target, range);
                }
            case 16:
                {
                    // Opens a finished download with a view intent. Its folder is looked up for
                    // the current user, and if none is found nothing is opened.
                    DownloadItem2 item = (DownloadItem2) o1;
                    Database db = DatabaseProvider.downloadDb();
                    DirectoryRecord directory = new DirectoryDao(db).findByUserAndUuid(UserSession.getInstance().currentUserId, item.directoryId);
                    if (directory != null) {
                        CurrentTasksAdapter adapter = (CurrentTasksAdapter) target;
                        try {
                            String path = directory.resolvePath() + "/" + item.componentUrl;
                            File file = new File(path);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            Uri uri = Uri.fromFile(file);
                            int type = directory.type;
                            // Type 2 folders are served through this app's FileProvider under
                            // "<package>.provider". Other types look for the file as a document in
                            // an external storage tree and keep the plain file uri when it is not
                            // found.
                            if (type == 2) {
                                Context context = adapter.context;
                                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                            } else {
                                // Files outside app storage are opened through the external storage document tree
                                String dirPath = directory.resolvePath();
                                // The tree uri points at the primary external storage volume and
                                // is built from the folder path by the helper calls that follow.
                                Uri treeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A"
                                        .concat(b8.t_2.N(b8.l_2.p0(dirPath,
                                        Environment.getExternalStorageDirectory().toString() + "/"), "/", "%2F")));
                                MyApp app = AppContext.get();
                                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri,
                                        DocumentsContract.getTreeDocumentId(treeUri));
                                DocumentNode node = new DocumentNode(app, 7, documentUri).findFile(item.componentUrl);
                                if (node != null) {
                                    Uri found = (Uri) node.uri;
                                    if (found != null) {
                                        uri = found;
                                    }
                                }
                            }
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                            // app read the content uri.
                            intent.addFlags(1);
                            intent.setData(uri);
                            adapter.context.startActivity(intent);
                        } catch (Exception e) {
                            ViewUtils.showToastRes(R.string.open_app_failed);
                        }
                    }
                    // Closes whether or not a folder was found and whether or not the launch
                    // worked.
                    db.close();
                    return unit;
                }
            case 17:
                {
                    DownloadItem2 item = (DownloadItem2) o1;
                    // Same launch as kind 16, but the folder is the activity's selected one rather
                    // than a database lookup; with no selected folder nothing happens.
                    DownloadedListActivity activity = (DownloadedListActivity) target;
                    DirectoryRecord directory = activity.selectedFolder;
                    if (directory != null) {
                        try {
                            String path = directory.resolvePath() + "/" + item.componentUrl;
                            File file = new File(path);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            Uri uri = Uri.fromFile(file);
                            if (directory.type == 2) {
                                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                                // The read grant is added only for the FileProvider uri.
                                intent.addFlags(1);
                            }
                            intent.setData(uri);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            ViewUtils.showToastRes(R.string.open_app_failed);
                        }
                    }
                    return unit;
                }
            case 18:
                {
                    // Opens a download folder: type 2 folders open in the app's own download list,
                    // and other types go to a file manager through a documents-provider uri.
                    DirectoryRecord directory = (DirectoryRecord) o1;
                    int type = directory.type;
                    Fragment fragment = (FolderListFragment) target;
                    if (type == 2) {
                        Context context = fragment.requireContext();
                        Intent intent = new Intent(context, DownloadedListActivity.class);
                        // The folder's uuid travels as the "folderId" extra.
                        intent.putExtra("folderId", directory.uuid);
                        fragment.startActivity(intent);
                    } else {
                        try {
                            String dirPath = directory.resolvePath();
                            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            String encodedPath;
                            if (b8.t_2.P(dirPath, absolutePath, false)) {
                                // In this branch the storage root's length is cut off the front of
                                // the path before encoding, so only the part below the root ends
                                // up in the uri.
                                String relativePath = dirPath.substring(absolutePath.length());
                                encodedPath = b8.t_2.N(relativePath, "/", "%2f");
                            } else {
                                encodedPath = b8.t_2.N(dirPath, "/", "%2f");
                            }
                            Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:"
                                    .concat(encodedPath));
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setDataAndType(uri, "vnd.android.document/directory");
                                List<ResolveInfo> list = fragment.requireActivity().getPackageManager()
                                        .queryIntentActivities(intent, 0);
                                // The first activity able to view a directory, if any, becomes the
                                // explicit target of the intent.
                                ResolveInfo info = (ResolveInfo) G7.k_2.K(list);
                                if (info != null) {
                                    ActivityInfo activityInfo = info.activityInfo;
                                    if (activityInfo != null) {
                                        intent.setClassName(activityInfo.packageName, activityInfo.name);
                                    }
                                }
                                // Throws when no activity handles the intent, which sends control
                                // to the picker below.
                                fragment.startActivity(intent);
                            } catch (Exception e) {
                                // No file manager handles the folder directly: fall back to the document picker
                                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                                intent.addCategory("android.intent.category.OPENABLE");
                                intent.setType("*/*");
                                // The document picker is asked to open at the folder's uri.
                                intent.putExtra("android.provider.extra.INITIAL_URI", uri);
                                fragment.startActivity(intent);
                            }
                        } catch (Exception e) {
                            ViewUtils.showToastRes(R.string.open_link_failed);
                        }
                    }
                    return unit;
                }
            case 19:
                {
                    // Opens a home app. With the mini-program setting on, it opens either as a
                    // separate document task or through the launcher; with the setting off,
                    // HomeAppActivity opens normally.
                    AppEntity app = (AppEntity) o1;
                    Fragment fragment = (ViewHolder) target;
                    Database db = DatabaseProvider.openSettingsDatabase();
                    // The setting is read for the user logged in at call time.
                    if (new ConfigDao(db).getBoolean(UserSession.getInstance().currentUserId, "Item_Home_App_Mini_Program_Mode")) {
                        if (ViewUtils.useSeparateTask()) {
                            FragmentActivity activity = fragment.requireActivity();
                            Intent intent = new Intent(activity, HomeAppActivity.class);
                            intent.putExtra("uuid", app.uuid);
                            // Open the app in its own document task
                            intent.addFlags(524288);
                            // 524288 is FLAG_ACTIVITY_NEW_DOCUMENT, and with
                            // FLAG_ACTIVITY_MULTIPLE_TASK (134217728) every launch creates a new
                            // task even when one for this activity already exists.
                            intent.addFlags(134217728);
                            fragment.startActivity(intent);
                        } else {
                            MiniProgramLauncher.getInstance().launch(fragment.getActivity(), app);
                        }
                    } else {
                        FragmentActivity activity = fragment.requireActivity();
                        Intent intent = new Intent(activity, HomeAppActivity.class);
                        intent.putExtra("uuid", app.uuid);
                        fragment.startActivity(intent);
                    }
                    // The settings database stays open through the launch and closes on every
                    // path.
                    db.close();
                    return unit;
                }
            case 20:
                {
                    STResponse response = (STResponse) o1;
                    int httpStatus = response.getHttpStatus();
                    // Success starts the resend countdown; failure only toasts the server msg when
                    // one exists.
                    if (200 <= httpStatus && httpStatus < 400) {
                        ((LoginCodeActivity) target).startCountdown();
                    } else {
                        Map<String, Object> server = response.getServer();
                        Object msg;
                        if (server != null) {
                            msg = server.get("msg");
                        } else {
                            msg = null;
                        }
                        String s;
                        if (msg instanceof String) {
                            s = (String) msg;
                        } else {
                            s = null;
                        }
                        if (s != null) {
                            ViewUtils.showToast(s);
                        }
                    }
                    return unit;
                }
            case 21:
                {
                    STResponse response = (STResponse) o1;
                    int httpStatus = response.getHttpStatus();
                    LoginMailActivity activity = (LoginMailActivity) target;
                    // On success, login completes with the returned user id and the screen closes;
                    // on failure the button's loading state is cleared so the form can be sent
                    // again.
                    if (200 <= httpStatus && httpStatus < 400) {
                        Map<String, Object> biz = response.getBiz();
                        Object userId;
                        if (biz != null) {
                            userId = biz.get("user_id");
                        } else {
                            userId = null;
                        }
                        // A missing or non-string user_id is passed on as null.
                        LoginHelper.finishLogin("mail", true, userId instanceof String ? (String) userId : null, null, null, 120);
                        activity.finish();
                    } else {
                        Map<String, Object> server = response.getServer();
                        Object msg;
                        if (server != null) {
                            msg = server.get("msg");
                        } else {
                            msg = null;
                        }
                        String s;
                        if (msg instanceof String) {
                            s = (String) msg;
                        } else {
                            s = null;
                        }
                        if (s != null) {
                            ViewUtils.showToast(s);
                        }
                        ((LoginMailBinding) activity.getBinding()).loginButton.hideLoading();
                    }
                    return unit;
                }
            case 22:
                {
                    STResponse response = (STResponse) o1;
                    int httpStatus = response.getHttpStatus();
                    if (200 <= httpStatus && httpStatus < 400) {
                        // On success the seven profile fields from biz are stored in the session
                        // under their server key names, with null for any that are absent, and the
                        // login state is set to 2.
                        UserSession session = UserSession.getInstance();
                        Map biz = response.getBiz();
                        Object mainUserId = biz != null ? biz.get("main_user_id") : null;
                        Pair mainUserIdPair = new Pair("main_user_id", mainUserId);
                        Map biz1 = response.getBiz();
                        Object userId = biz1 != null ? biz1.get("user_id") : null;
                        Pair userIdPair = new Pair("user_id", userId);
                        Map biz2 = response.getBiz();
                        Object mail = biz2 != null ? biz2.get("mail") : null;
                        Pair mailPair = new Pair("mail", mail);
                        Map biz3 = response.getBiz();
                        Object nick = biz3 != null ? biz3.get("nick") : null;
                        Pair nickPair = new Pair("nick", nick);
                        Map biz4 = response.getBiz();
                        Object proType = biz4 != null ? biz4.get("pro_type") : null;
                        Pair proTypePair = new Pair("pro_type", proType);
                        Map biz5 = response.getBiz();
                        Object type = biz5 != null ? biz5.get("type") : null;
                        Pair typePair = new Pair("type", type);
                        Map biz6 = response.getBiz();
                        Object headImage = biz6 != null ? biz6.get("head_image") : null;
                        Pair[] pairs = new Pair[7];
                        Pair headImagePair = new Pair("head_image", headImage);
                        pairs[0] = mainUserIdPair;
                        pairs[1] = userIdPair;
                        pairs[2] = mailPair;
                        pairs[3] = nickPair;
                        pairs[4] = proTypePair;
                        pairs[5] = typePair;
                        pairs[6] = headImagePair;
                        session.syncUser(G7.x_2.H(pairs));
                        BaseActivity activity = (LoginWebActivity) target;
                        activity.handleLoginState(2);
                        UMConfigure.getOaid(activity, new OaidCallback(7, "REGISTER"));
                    } else {
                        Map<String, Object> server = response.getServer();
                        Object msg;
                        if (server != null) {
                            msg = server.get("msg");
                        } else {
                            msg = null;
                        }
                        String s;
                        if (msg instanceof String) {
                            s = (String) msg;
                        } else {
                            s = null;
                        }
                        if (s != null) {
                            ViewUtils.showToast(s);
                        }
                    }
                    return unit;
                }
            case 23:
                {
                    STResponse response = (STResponse) o1;
                    int httpStatus = response.getHttpStatus();
                    SetPasswordActivity activity = (SetPasswordActivity) target;
                    if (200 <= httpStatus && httpStatus < 400) {
                        UserSession session = UserSession.getInstance();
                        Map biz = response.getBiz();
                        Object mainUserId = biz != null ? biz.get("main_user_id") : null;
                        Pair mainUserIdPair = new Pair("main_user_id", mainUserId);
                        Map biz1 = response.getBiz();
                        Object userId = biz1 != null ? biz1.get("user_id") : null;
                        Pair userIdPair = new Pair("user_id", userId);
                        Map biz2 = response.getBiz();
                        Object mail = biz2 != null ? biz2.get("mail") : null;
                        Pair mailPair = new Pair("mail", mail);
                        Map biz3 = response.getBiz();
                        Object nick = biz3 != null ? biz3.get("nick") : null;
                        Pair nickPair = new Pair("nick", nick);
                        Map biz4 = response.getBiz();
                        Object proType = biz4 != null ? biz4.get("pro_type") : null;
                        Pair proTypePair = new Pair("pro_type", proType);
                        Map biz5 = response.getBiz();
                        Object type = biz5 != null ? biz5.get("type") : null;
                        Pair typePair = new Pair("type", type);
                        Map biz6 = response.getBiz();
                        Object headImage = biz6 != null ? biz6.get("head_image") : null;
                        Pair[] pairs = new Pair[7];
                        Pair headImagePair = new Pair("head_image", headImage);
                        pairs[0] = mainUserIdPair;
                        pairs[1] = userIdPair;
                        pairs[2] = mailPair;
                        pairs[3] = nickPair;
                        pairs[4] = proTypePair;
                        pairs[5] = typePair;
                        pairs[6] = headImagePair;
                        session.syncUser(G7.x_2.H(pairs));
                        // A password reset reports state 2 and skips the registration request
                        // below; a new account reports state 1 and makes it.
                        activity.handleLoginState(activity.isReset ? 2 : 1);
                        if (!activity.isReset) {
                            UMConfigure.getOaid(activity, new OaidCallback(7, "REGISTER"));
                        }
                    } else {
                        Map<String, Object> server = response.getServer();
                        Object msg;
                        if (server != null) {
                            msg = server.get("msg");
                        } else {
                            msg = null;
                        }
                        String s;
                        if (msg instanceof String) {
                            s = (String) msg;
                        } else {
                            s = null;
                        }
                        if (s != null) {
                            ViewUtils.showToast(s);
                        }
                        ((SetPasswordBinding) activity.getBinding()).confirmButton.hideLoading();
                    }
                    return unit;
                }
            case 24:
                {
                    // Opens an edit dialog for the tapped user agent through the activity's
                    // fragment manager.
                    BrowserUa ua = (BrowserUa) o1;
                    FragmentActivity activity = (BrowserUAActivity) target;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    BrowserUaEditPage page = new BrowserUaEditPage(ua);
                    new DialogLauncher(activity, supportFragmentManager, page, false, null, 24).show();
                    return unit;
                }
            case 25:
                {
                    STResponse response = (STResponse) o1;
                    int httpStatus = response.getHttpStatus();
                    // Stores the refreshed balance, or -1 when it is absent, and pushes it to the
                    // settings screen on its UI thread; a failing status shows no toast in this
                    // branch.
                    if (200 <= httpStatus && httpStatus < 400) {
                        Map<String, Object> biz = response.getBiz();
                        Object points;
                        if (biz != null) {
                            points = biz.get("points");
                        } else {
                            points = null;
                        }
                        Number number;
                        if (points instanceof Number) {
                            number = (Number) points;
                        } else {
                            number = null;
                        }
                        long longValue;
                        if (number != null) {
                            longValue = number.longValue();
                        } else {
                            longValue = -1L;
                        }
                        AppContext.get().getSharedPreferences("APP", 0).edit().putLong("POINTS", longValue).apply();
                        Fragment fragment = (SettingsFragment) target;
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            // A detached fragment skips the screen update, but the preference has
                            // already been written.
                            activity.runOnUiThread(new PointsUpdate(3, longValue, fragment));
                        }
                    }
                    return unit;
                }
            case 26:
                return onExtensionListResponse(o1);
            case 27:
                {
                    STResponse response = (STResponse) o1;
                    int httpStatus = response.getHttpStatus();
                    // On success a string scriptLink is posted to the view's activity; a missing
                    // link or no activity found from the view's context does nothing.
                    if (200 <= httpStatus && httpStatus < 400) {
                        Map<String, Object> biz = response.getBiz();
                        Object scriptLink;
                        if (biz != null) {
                            scriptLink = biz.get("scriptLink");
                        } else {
                            scriptLink = null;
                        }
                        String s;
                        if (scriptLink instanceof String) {
                            s = (String) scriptLink;
                        } else {
                            s = null;
                        }
                        if (s != null) {
                            View view = (View) target;
                            Context context = view.getContext();
                            androidx.appcompat.app.AppCompatActivity activity = ViewUtils.findActivity(context);
                            if (activity != null) {
                                // Posting runs the job later on the view's UI thread.
                                view.post(new DownloadJob(activity, 8, s));
                            }
                        }
                    } else {
                        Map<String, Object> server = response.getServer();
                        Object msg;
                        if (server != null) {
                            msg = server.get("msg");
                        } else {
                            msg = null;
                        }
                        String s;
                        if (msg instanceof String) {
                            s = (String) msg;
                        } else {
                            s = null;
                        }
                        if (s != null) {
                            ViewUtils.showToast(s);
                        }
                    }
                    return unit;
                }
            case 28:
                {
                    // Opens the detail screen for the tapped script, identified only by its uuid.
                    UserScript script = (UserScript) o1;
                    Fragment fragment = (UserscriptListFragment) target;
                    Context context = fragment.getContext();
                    Intent intent = new Intent(context, ScriptDetailActivity.class);
                    intent.putExtra("uuid", script.uuid);
                    fragment.startActivity(intent);
                    return unit;
                }
            default:
                {
                    // Every kind without its own branch lands here, so the argument is always cast
                    // to ActionType and the target to NetworkStatusPopup.
                    ActionType action = (ActionType) o1;
                    NetworkStatusPopup filter = (NetworkStatusPopup) target;
                    // The second function runs only when the first returns true for the same
                    // action; a false result drops the action.
                    if ((Boolean) ((Function1) filter.listeners).invoke(action)) {
                        ((Function1) filter.connectivityManager).invoke(action);
                    }
                    return unit;
                }
        }
    }
}
