/*
 * Runs the confirm action of several dialogs, with the integer type choosing the action and the
 * untyped target carrying its subject. Type 0 posts a filter update event, type 1 deletes the
 * selected bookmarks, type 2 deletes the selected tabs of a space list, type 3 deletes one tab,
 * and any other type asks the API to consume a point for a download dialog. Every branch ends by
 * dismissing the dialog.
 */
package filter;

import android.content.DialogInterface;

import app.action.ActionLambda;
import app.action.TabManager;
import app.adapter.MultiSelectAdapter;
import app.bookmarks.Bookmark;
import app.bookmarks.SyncTab;
import app.bookmarks.TempTabDao;
import app.bookmarks2.BookmarkFragment;
import app.bookmarks2.SpaceFragment;
import app.filter2.Filter;
import app.handler.CallbackHandler;
import app.ui.dialog.DownloadDialogFragment;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashSet;

import base.PageHost;
import kotlin.Pair;
import collections.MapUtils;
import api.ApiClient;
import db.Database;
import util.BundleUtil;
import app.storage.DatabaseProvider;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
   public final Object target;
    public ConfirmDialogClickListener(int tp,Object obj) {
       type=tp;target=obj;


    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object obj=this.target;
        int tp=this.type;
        // The target must be a Filter; it travels in the event under the key "filterBean", which
        // FilterEventCallback of type 0 reads back.
        if(tp==0) {
            EventBus.postDelayed(new Event.FilterShouldUpdate(BundleUtil.singletonMap((Filter) obj, "filterBean")), 0L);
            dialog.dismiss();
            return;
        }
        if(tp==1){

                    BookmarkFragment fragment = (BookmarkFragment) obj;

                    MultiSelectAdapter adapter = fragment.bookmarkAdapter;
                    // Each selected bookmark is deleted locally and gets a queued sync delete; the
                    // reload event and the exit from selection mode then happen once, after the
                    // loop.
                    for (Bookmark bookmark : (LinkedHashSet<Bookmark>) adapter.getSelectedItems()) {
                        bookmark.applyChange("delete");
                        bookmark.queueSyncChange("delete");
                    }

                    EventBus.postDelayed(new Event.BookmarkNotifyReloadData(null), 0L);
                    PageHost listener = fragment.host;
                    if (listener != null) {
                        listener.setSelectionMode(false);
                    }
                    dialog.dismiss();

            return;
        }
        if(tp==2){


                    SpaceFragment fragment = (SpaceFragment) obj;

                    MultiSelectAdapter adapter = fragment.spaceAdapter;
                    for (SyncTab tab : (LinkedHashSet<SyncTab>) adapter.getSelectedItems()) {
                        // A missing or undeletable screenshot file only raises an exception that
                        // is swallowed, so the tab itself is still deleted.
                        String str = tab.screenshotUrl;
                        if (str != null) {
                            try {
                                Path path = Paths.get(str);
                                Files.delete(path);
                            } catch (Exception e) {
                            }
                        }
                        // Tabs flagged isDirty are removed by user id and uuid through TempTabDao
                        // on a tab database opened for this one call and closed right after. Other
                        // tabs are deleted through saveToDatabase and also pushed to opened tabs
                        // when the current space is synced.
                        if (tab.isDirty) {
                            Database database = DatabaseProvider.tabDb();
                            new TempTabDao(database).deleteTempTab(tab.userId, tab.uuid);
                            database.close();
                        } else {
                            tab.saveToDatabase("delete");

                            // getCurrentSpaceTab is asked again for every selected tab, not once
                            // for the whole loop.
                            if (TabManager.getInstance().getCurrentSpaceTab().isSynced) {
                                tab.notifyOpenedTabs("delete");
                            }
                        }
                    }

                    EventBus.postDelayed(new Event.OpenedTabNotifyReloadData(null), 0L);
                    PageHost listener = fragment.host;
                    if (listener != null) {
                        listener.setSelectionMode(false);
                    }

                    dialog.dismiss();

            return;
        }

        if(tp==3) {

                    SyncTab tab = (SyncTab) obj;
                    String str = tab.screenshotUrl;
                    if (str != null) {
                        try {
                            Path path = Paths.get(str);
                            Files.delete(path);

                        } catch (Exception e) {
                        }
                    }
                    // Same deletion as one pass of the space-list loop, plus clearing the current
                    // space when the deleted tab is that space.
                    if (tab.isDirty) {
                        Database database = DatabaseProvider.tabDb();
                        new TempTabDao(database).deleteTempTab(tab.userId, tab.uuid);
                        database.close();
                    } else {
                        tab.saveToDatabase("delete");
                        if (TabManager.getInstance().getCurrentSpaceTab().isSynced) {
                            tab.notifyOpenedTabs("delete");
                        }
                        // A removed current space is forgotten, so getCurrentSpaceTab switches to another space.
                        if (tab.uuid.equals(TabManager.getInstance().getCurrentSpaceTab().uuid)) {
                            TabManager.getInstance().currentSpaceTab = null;
                        }
                    }
                    EventBus.postDelayed(new Event.OpenedTabNotifyReloadData(null), 0L);
                    dialog.dismiss();

            return;
        }
        // Default branch: the target must be a DownloadDialogFragment. It is wrapped as action 13
        // and handed to both callbacks of the request.
        ActionLambda action=new ActionLambda(13,(DownloadDialogFragment)obj);


                    Long valueOf = Long.valueOf(1);
                    // The body asks to consume exactly one point under "consume_points"; the
                    // dialog is dismissed as soon as post returns.
                    ApiClient.post("/point/consume", MapUtils.mapOf(new Pair("consume_points", valueOf)), new CallbackHandler(2, action), new ActionLambda(0, action), 4);
                    dialog.dismiss();

    }
}
