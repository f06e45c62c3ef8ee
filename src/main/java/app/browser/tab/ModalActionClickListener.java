/*
 * Click handler for PageInfoFragment's cells, with the behaviour chosen by the action code given
 * at construction. 0 saves or updates a bookmark, 1 opens a folder sheet, 2 toggles the pin, 3
 * opens search, 4 prints, 5 opens settings, and any other value opens the app-edit page. Codes 0–2
 * act only when TabManager has an active tab and do nothing otherwise. Bookmark and pin changes
 * write through DAOs built on the fragment's tab database, then pop the sheet.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import app.action.TabManager;
import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.bookmarks.SyncTab;
import app.bookmarks.TempTabDao;
import app.download.AppDatabase;
import app.sheet.PageStackController;
import app.ui.dialog.AppEditFragment;
import app.web.EventBus;
import account.user.UserSession;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.util.Event;
import app.findbar.SearchDebounceHolder;
import util.BundleUtil;
import app.storage.SyncNotifier;

public final class ModalActionClickListener implements View.OnClickListener {
    /**
     * Codes match the cell wiring in PageInfoFragment.onViewCreated: bookmark 0, folder 1, pin 2,
     * search 3, print 4, settings 5, edit 6.
     */
    public final int action;
    public final PageInfoFragment owner;

    public ModalActionClickListener(PageInfoFragment pageInfoFragment, int i) {
        this.action = i;
        this.owner = pageInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        PageInfoFragment pageInfoFragment = this.owner;
        switch (this.action) {
            case 0:
                // repository is the tab database the fragment opened as a field and closes in its
                // own onDestroy; the DAO only wraps it.
                AppDatabase appDatabase = pageInfoFragment.repository;
                appDatabase.getClass();
                BookmarkDao bookmarkDao = new BookmarkDao(appDatabase);
                SyncTab syncTab = TabManager.getInstance().activeTab;
                if (syncTab != null) {
                    // With no "BookmarkId" on the tab, a bookmark with the same URL is updated, or
                    // a new one is inserted. With an id, only the bookmark with that UUID is
                    // updated, and a missing one is left alone.
                    String str = (String) syncTab.userInfo.get("BookmarkId");
                    if (str == null || str.isEmpty()) {
                        Bookmark byUrl = bookmarkDao.findByUrl(UserSession.getInstance().currentUserId, pageInfoFragment.url, "");
                        if (byUrl != null) {
                            byUrl.title = pageInfoFragment.title;
                            MyWebView.Meta meta = pageInfoFragment.meta;
                            byUrl.imageUrl = meta.imageUrl;
                            byUrl.imageWidth = meta.imageWidth;
                            byUrl.imageHeight = meta.imageHeight;
                            byUrl.description = meta.description;
                            byUrl.iconUrl = meta.faviconUrl;
                            // Each change is applied locally and then queued for sync with the
                            // same verb.
                            byUrl.applyChange("update");
                            byUrl.queueSyncChange("update");
                        } else {
                            Bookmark buildBookmark = pageInfoFragment.buildBookmark();
                            // A new bookmark goes after the current last one: a maximum position
                            // of 4 gives 5.
                            buildBookmark.bookmarkPos = bookmarkDao.maxBookmarkPos(buildBookmark.userId, "") + 1;
                            buildBookmark.applyChange("insert");
                            buildBookmark.queueSyncChange("insert");
                        }
                    } else {
                        // A UUID with no matching bookmark still reaches the notify and pop steps
                        // below.
                        Bookmark byUuid = bookmarkDao.findByUuid(UserSession.getInstance().currentUserId, str, "");
                        if (byUuid != null) {
                            byUuid.title = pageInfoFragment.title;
                            MyWebView.Meta meta2 = pageInfoFragment.meta;
                            byUuid.imageUrl = meta2.imageUrl;
                            byUuid.imageWidth = meta2.imageWidth;
                            byUuid.imageHeight = meta2.imageHeight;
                            byUuid.description = meta2.description;
                            byUuid.iconUrl = meta2.faviconUrl;
                            byUuid.applyChange("update");
                            byUuid.queueSyncChange("update");
                        }
                    }
                    // Runs for every bookmark path with an active tab, including when no row
                    // changed.
                    SyncNotifier.notifyChanged();
                    pageInfoFragment.getStack().pop(null);
                    break;
                }
                break;
            case 1:
                pageInfoFragment.getClass();
                SyncTab syncTab2 = TabManager.getInstance().activeTab;
                if (syncTab2 != null) {
                    String str2 = (String) syncTab2.userInfo.get("BookmarkId");
                    PageStackController stack = pageInfoFragment.getStack();
                    Bookmark buildBookmark2 = pageInfoFragment.buildBookmark();
                    // The folder sheet receives an unsaved bookmark built from the page, plus the
                    // tab's BookmarkId, which may be null.
                    ExtensionsSheetFragment extensionsSheetFragment = new ExtensionsSheetFragment(0);
                    extensionsSheetFragment.filter = buildBookmark2;
                    extensionsSheetFragment.query = str2;
                    stack.push(extensionsSheetFragment);
                    break;
                }
                break;
            case 2:
                pageInfoFragment.getClass();
                SyncTab syncTab3 = TabManager.getInstance().activeTab;
                if (syncTab3 != null) {
                    AppDatabase appDatabase2 = pageInfoFragment.repository;
                    appDatabase2.getClass();
                    TempTabDao tempTabDao = new TempTabDao(appDatabase2);
                    // A tab kept in the temporary table is unpinned; toggling moves it between the two states.
                    if (syncTab3.isDirty) {
                        // A dirty tab is pinned: its temp row is removed, the flag is cleared and
                        // the tab is saved. Unpinning takes the reverse order: the tab row is
                        // deleted first, then the tab is flagged and put in the temp table.
                        tempTabDao.deleteTempTab(syncTab3.userId, syncTab3.uuid);
                        syncTab3.isDirty = false;
                        syncTab3.saveToDatabase("insert");
                        if (TabManager.getInstance().getCurrentSpaceTab().isSynced) {
                            syncTab3.notifyOpenedTabs("insert");
                        }
                    } else {
                        // Open-tab notices go out only when the current space is synced, in both
                        // directions.
                        syncTab3.saveToDatabase("delete");
                        if (TabManager.getInstance().getCurrentSpaceTab().isSynced) {
                            syncTab3.notifyOpenedTabs("delete");
                        }
                        syncTab3.isDirty = true;
                        syncTab3.pinned = false;
                        tempTabDao.insertTempTab(syncTab3);
                    }
                    // The event carries the tab's pinned field under the key "pin".
                    EventBus.postDelayed(new Event.TabPinDidChange(BundleUtil.toMap(syncTab3.pinned, "pin")), 0L);
                    pageInfoFragment.getStack().pop(null);
                    break;
                }
                break;
            case 3:
                pageInfoFragment.getStack().push(new SearchDebounceHolder());
                break;
            case 4:
                // "print" is the name under which Android's PrintManager system service is
                // registered.
                PrintManager printManager = (PrintManager) pageInfoFragment.requireContext().getSystemService("print");
                String string = pageInfoFragment.getString(R.string.print_job_name);
                // The cast requires this sheet to sit on a BrowserPanel stack; the same job name
                // titles both the job and the WebView's print adapter.
                printManager.print(string, ((BrowserPanel) pageInfoFragment.getStack()).fragment.getTabFragment().getWebView().createPrintDocumentAdapter(string), new PrintAttributes.Builder().build());
                break;
            case 5:
                pageInfoFragment.getClass();
                Intent intent = new Intent(pageInfoFragment.requireContext(), TabContainerActivity.class);
                intent.putExtra("TAB", 3);
                pageInfoFragment.startActivity(intent);
                break;
            default:
                pageInfoFragment.getClass();
                SyncTab syncTab4 = TabManager.getInstance().activeTab;
                // Without an active tab, the edit page opens with a null title, URL and icon.
                pageInfoFragment.getStack().push(new AppEditFragment(null, syncTab4 != null ? syncTab4.title : null, syncTab4 != null ? syncTab4.url : null, syncTab4 != null ? syncTab4.iconUrl : null));
                break;
        }
    }
}
