/*
 * Dialog button handler shared by several unrelated screens. The type code chosen at construction
 * decides what target and data are cast to and what the click does. Type 2 deletes an app entry
 * and reloads its list. Type 0 deletes every tab under a space and resets the space carousel. Type
 * 1 asks the server to unbind a linked account. Type 3 stores the auto-clear choice, and any other
 * type sets a userscript's source from the picked option. Each branch dismisses the dialog as its
 * last step, so an exception inside a branch leaves the dialog open.
 */
package app.click;

import android.content.DialogInterface;

import databinding.ActivityBrowserBinding;
import app.databinding.ScriptDetailBinding;
import app.databinding.SettingsBinding;
import app.action.LoginType;
import api.ApiClient;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao;
import app.bookmarks.TabRecord;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;
import app.browser.ViewHolder;
import app.browser.tab.WebStack;
import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.compat.ScheduledTask;
import app.data.apps.AppEntity;
import app.account.bind.AccountBindDialog;
import app.account.bind.UserCodeCallback;
import app.settings.ConfigDao;
import app.ui.settings.SettingsFragment;
import app.userscript.UserScript;
import app.web.ChangeSet;
import app.web.EventBus;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import db.Database;
import app.space.CarouselCalculator;
import app.callbacks.ErrorLoggingLambda;
import app.util.FlagUtil;
import collections.MapUtils;
import kotlin.Pair;
import text.KotlinStrings;
import app.kotlin.Checks;
import account.user.UserSession;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.util.Event;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector. target and data must hold the types that branch casts to, otherwise onClick
     * fails with a ClassCastException before doing anything.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public DialogActionListener(Object target, int type, Object data) {
        super();
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {

            case 2 -> {
                ViewHolder holder = (ViewHolder) target;
                BaseDao mapper = holder.presenter;
                if (mapper == null) {
                    // The throw null that follows guarantees this branch stops here even if
                    // throwUninitialized returns, so the DELETE never runs with a null mapper.
                    Checks.throwUninitialized("mapper");
                    throw null;
                }
                Object[] args = new Object[2];
                AppEntity app = (AppEntity) data;
                args[0] = app.userId;
                args[1] = app.uuid;
                // The row is removed locally first. Default apps skip the sync call, so only
                // non-default apps report the delete for syncing.
                mapper.db.execSQL("DELETE FROM apps WHERE user_id = ? AND uuid = ?", args);
                if (!app.isDefault) app.syncOperation("delete");
                // Reloading after the delete makes the list drop the removed entry before the
                // dialog closes.
                holder.loadData();
                dialog.dismiss();
            }
            case 0 -> {
                Database database = DatabaseProvider.tabDb();
                TabDao2 tabDao = new TabDao2(database);
                String userId = UserSession.getInstance().userId;
                String parentId = (String) target;
                // If the space has a remote-sync record, each tab's sync record is soft-deleted
                // and pushed. Otherwise the rows are deleted from the tabs table directly, with no
                // sync change.
                if (tabDao.hasRemoteSync(userId, parentId)) {
                    ArrayList<SyncTab> recs = new TabDao2(database).listTabsByParent(UserSession.getInstance().userId, parentId);
                    ChangeSet changeSet = new ChangeSet(6);
                    for (SyncTab rec : recs) {
                        ArrayList inserts = new ArrayList<>();
                        ArrayList updates = new ArrayList<>();
                        ArrayList deletes = new ArrayList<>();
                        Database syncDatabase = DatabaseProvider.tabDb();
                        TabDao syncTabDao = new TabDao(syncDatabase);
                        TabRecord record = syncTabDao.find(rec.userId, rec.uuid);
                        // A tab without a sync record adds nothing to the change set.
                        if (record != null) {
                            // mark the synced copy as deleted
                            record.deleted = true;
                            record.changeToken = android.support.v4.media.c_2.i(1L, UserSession.getInstance().openedTabRemoteChangeToken);
                            syncTabDao.update(record);
                            // When the record's type equals 2, the sync rows whose parent_id is
                            // this tab's uuid and whose type is 0 are deleted outright, so its
                            // child rows go with it.
                            if (FlagUtil.isEqual(record.type, 2)) {
                                Object[] args = {rec.userId, rec.uuid};
                                syncTabDao.db.execSQL("DELETE FROM sync_tabs WHERE user_id = ? AND parent_id = ? AND type = 0;",
                                        args);
                            }
                            deletes.add(record);
                        }
                        // Each iteration opens and closes its own connection, so no sync
                        // connection stays open across the loop.
                        syncDatabase.close();
                        ((ArrayList) changeSet.inserts).addAll(inserts);
                        ((ArrayList) changeSet.updates).addAll(updates);
                        ((ArrayList) changeSet.deletes).addAll(deletes);
                    }
                    // The collected deletes are merged into the task registered as
                    // opened-tab-push, and that task is then scheduled. If no such task exists, or
                    // it is not a ChangeSyncTask, nothing is pushed.
                    ScheduledTask task = Headers.getInstance().findTask("opened-tab-push");
                    ChangeSyncTask ct = task instanceof ChangeSyncTask ? (ChangeSyncTask) task : null;
                    if (ct != null) {
                        ct.mergeChanges(changeSet);
                    }
                    ScheduledTask task1 = Headers.getInstance().findTask("opened-tab-push");
                    ScheduledTask se = task1 instanceof ChangeSyncTask ? (ChangeSyncTask) task1 : null;
                    if (se != null) {
                        se.schedule();
                    }
                } else {
                    BaseDao tabs = new TabDao2(database);
                    Object[] args = {UserSession.getInstance().userId, parentId};
                    tabs.db.execSQL("DELETE FROM tabs WHERE user_id = ? AND parent_id = ?;", args);
                }
                // Temporary tabs under the space are deleted on both the sync path and the direct
                // path.
                BaseDao tempTabs = new TempTabDao(database);
                Object[] args = {UserSession.getInstance().userId, parentId};
                tempTabs.db.execSQL("DELETE FROM tmp_tabs WHERE user_id = ? AND parent_id = ?;", args);
                BrowserActivity activity = (BrowserActivity) data;
                // If the space shown in the layout is the current space, the current-space data is
                // cleared so the layout stops pointing at the deleted space.
                if (Checks.areEqual(((ActivityBrowserBinding) activity.getBinding()).spaceLayout.getData(), ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.getCurrentSpaceData())) {
                    ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.setCurrentSpaceData(null);
                }
                SpaceLayout spaceLayout = ((ActivityBrowserBinding) activity.getBinding()).spaceLayout;
                ArrayList list = new ArrayList<>();
                CarouselCalculator calculator = ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.getCalculator();
                // A new calculator with the same size and container dimensions is passed instead
                // of the layout's own. When the layout has none, null is passed.
                CarouselCalculator copy = calculator != null ? new CarouselCalculator(calculator.size, calculator.containerWidth, calculator.containerHeight) : null;
                WebStack webStack = activity.webStack;
                if (webStack == null) {
                    Checks.throwUninitialized("webStack");
                    throw null;
                }
                // Repopulates the space layout with an empty tab list and the calculator built
                // above, then opens the searcher.
                spaceLayout.populate(list, copy, webStack.getBrowserFragment().getCardView(), false);
                activity.openSearcher();
                // The shared connection is closed only after every DAO built on it above has
                // finished its statements.
                database.close();
                dialog.dismiss();
            }
            case 1 -> {
                AccountBindDialog bindDialog = (AccountBindDialog) target;
                // The LoginType ordinal indexes ids, so ids must be ordered like the LoginType
                // constants. For example, a LoginType with ordinal 1 unbinds ids.get(1).
                Object unboundId = bindDialog.bindLabels.get(((LoginType) data).ordinal());
                // The chosen id is sent as unbound_user_id. The reply goes to UserCodeCallback and
                // failures go to ErrorLoggingLambda. The dialog is dismissed without waiting for
                // either.
                ApiClient.request("/user/unbound", MapUtils.mapOf(new Pair("unbound_user_id", unboundId)), new UserCodeCallback(bindDialog, 4),
                        new ErrorLoggingLambda(10), 4);
                dialog.dismiss();
            }

            case 3 -> {
                SettingsFragment settings = (SettingsFragment) target;
                ((SettingsBinding) settings.getBinding()).autoClearText.setText(((String[]) data)[which]);
                Database arg0 = DatabaseProvider.settingStore();
                // The choice is stored per user under the Item_Auto_Clear_Temp_Type key, on a
                // settings connection closed right after.
                new ConfigDao(arg0).setInt(which, UserSession.getInstance().userId, "Item_Auto_Clear_Temp_Type");
                arg0.close();
                dialog.dismiss();
            }

            default -> {
                ScriptDetailActivity editor = (ScriptDetailActivity) target;
                ScriptDetailBinding binding = (ScriptDetailBinding) editor.getBinding();
                String[] options = (String[]) data;
                // The label changes even when the editor has no script loaded. Only the script
                // update below depends on script being non-null.
                binding.runAtView.setText(options[which]);
                UserScript script = editor.script;
                if (script != null) {
                    // The stored value is the option with document- replaced by an empty string.
                    // For example, document-end becomes end.
                    script.overrideRunAt = KotlinStrings.replace(options[which], "document-", "");
                    // The change is applied locally before it is queued for sync, and only then is
                    // the userscript reload event posted.
                    script.applyLocalAction("update");
                    script.pushChangeToSync("update");
                    EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                }
                dialog.dismiss();
            }
        }
    }
}
