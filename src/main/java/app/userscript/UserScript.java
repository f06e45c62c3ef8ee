/*
 * A userscript's metadata, source and per-user overrides are held here and written to two kinds of
 * local storage. applyLocalAction writes the script itself to the userscript and code databases,
 * based on an action string. pushChangeToSync and buildSyncChanges copy the user-editable fields
 * into a row of sync_userscripts and set its change token from the session. The first hands the
 * row straight to the "userscript-push" task and runs it, while the second only returns the row in
 * a ChangeSet. Each of these methods opens its databases on entry and closes them before
 * returning, and they rely on UserSession.getInstance() holding the current user.
 */
package app.userscript;

import account.user.UserSession;
import android.support.v4.media.c_2;
import app.web.ChangeSet;
import db.Database;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.storage.DatabaseProvider;
import app.compat.ChangeSyncTask;
import app.compat.Headers;

/**
 * Every field is public and mutable, and the methods read them directly, so callers must set the
 * fields they need before invoking an action.
 */
public final class UserScript implements Cloneable {
    public int sortIndex;
    public String icon = "";
    public String overrideInjectInto = "";
    public String content;
    public String stayEngine = "";
    public List excludes = new ArrayList();
    public boolean hasNewVersion = false;
    public String copyright = "";
    public String homepage = "";
    public String name = "Untitled Script";
    public boolean noFrames = false;
    public List disabledWebsites = new ArrayList();
    public List includes = new ArrayList();
    public String description = "";
    public String author = "Unnamed Author";
    public boolean autoUpdate = true;
    public String uuid;
    /**
     * This value is read from the session when the object is built, so it can later differ from
     * the session's current user. The hasNewVersion update and newly created sync records use it,
     * while the other lookups use the session's id.
     */
    public String userId = UserSession.getInstance().currentUserId;
    public String license = "";
    public String downloadUrl = "";
    public Map locales = new HashMap();
    public String overrideRunAt = "";
    public String injectInto = "auto";
    public Date updatedAt = new Date();
    public Map resources = new HashMap();
    public boolean active = true;
    public String recordId = "";
    public List matches = new ArrayList();
    public Date createdAt = new Date();
    public List connects = new ArrayList();
    public String namespace = "";
    public String overrideUpdateUrl = "";
    public List whiteList = new ArrayList();
    public String runAt = "start";
    public List blackList = new ArrayList();
    public List notes = new ArrayList();
    public String updateUrl = "";
    public List requires = new ArrayList();
    public String supportUrl = "";
    public List grants = new ArrayList();
    /**
     * Boxed override read by isEnabled: -1 defers to noFrames, 1 gives true and any other value
     * gives false. A null here makes isEnabled throw a NullPointerException.
     */
    public Integer overrideNoFrames = -1;
    public String version = "";

    /**
     * Dispatches on the action string; an unrecognised action opens and closes both databases and
     * changes nothing. "insert" takes the same path as "update", through
     * UserScriptDao.update(this).
     */
    public final void applyLocalAction(String action) {
        Database writableDatabase = DatabaseProvider.userScriptDb();
        UserScriptDao userScriptDao = new UserScriptDao(writableDatabase);
        Database readableDatabase = DatabaseProvider.codeDb();
        SyncRecordDao syncRecordDao = new SyncRecordDao(readableDatabase);
        // Deletes both the script row and its code rows, keyed by the session's current user id
        // and this uuid.
        if ("delete".equals(action)) {
            userScriptDao.delete(UserSession.getInstance().currentUserId, this.uuid);
            syncRecordDao.deleteCodes(UserSession.getInstance().currentUserId, this.uuid);
        } else if ("active".equals(action)) {
            // Persists whatever this.active currently holds, so the caller must toggle the field
            // before calling with "active".
            boolean isActive = active;
            userScriptDao.setActive(UserSession.getInstance().currentUserId, this.uuid, isActive);
        } else if ("update".equals(action)) {
            userScriptDao.update(this);
        } else if ("insert".equals(action)) {
            userScriptDao.update(this);
        } else if ("hasNewVersion".equals(action)) {
            // Stores the boolean as 1 or 0 and matches on this.userId rather than the session's
            // user id.
            writableDatabase.execute("UPDATE userscripts SET has_new_version = ? WHERE user_id = ? AND uuid = ?", new Object[]{Integer.valueOf(this.hasNewVersion ? 1 : 0), this.userId, this.uuid});
        }
        writableDatabase.close();
        readableDatabase.close();
    }

    /**
     * Looks up the existing sync row by the session user and recordId. With a row, "update",
     * "delete" and "insert" each save it and push it immediately. Without a row, only "insert"
     * does anything, building a fresh record. Any other combination just closes the database.
     */
    public final void pushChangeToSync(String action) {
        Database writableDatabase = DatabaseProvider.userScriptDb();
        UserscriptDao userscriptDao = new UserscriptDao(writableDatabase);
        UserscriptRecord record = userscriptDao.getUserScript(UserSession.getInstance().currentUserId, this.recordId);
        if (record != null) {
            if ("update".equals(action)) {
                record.name = this.name;
                record.url = this.downloadUrl;
                record.autoUpdate = this.autoUpdate;
                record.blackList = this.blackList;
                record.whiteList = this.whiteList;
                record.overrideRunAt = this.overrideRunAt;
                record.overrideNoFrames = this.overrideNoFrames;
                record.overrideUpdateUrl = this.overrideUpdateUrl;
                record.overrideInjectInto = this.overrideInjectInto;
                // Each saved record gets a change token computed by c_2.i from 1L and the
                // session's usRemoteChangeToken before it is written.
                record.changeToken = c_2.i(1L, UserSession.getInstance().usRemoteChangeToken);
                // Content is copied only for scripts with an empty downloadUrl. Otherwise the
                // record keeps the content it already had.
                if (this.downloadUrl.isEmpty()) {
                    record.content = this.content;
                }
                userscriptDao.updateUserScript(record);
                // The push task is found by its registered name and cast. The one-record ChangeSet
                // is merged into it, and the task is then run at once.
                ChangeSyncTask changeSyncTask = (ChangeSyncTask) Headers.getInstance().findTask("userscript-push");
                ChangeSet changeSet = new ChangeSet(6);
                ((ArrayList) changeSet.updatedRecords).add(record);
                changeSyncTask.mergeChanges(changeSet);
                changeSyncTask.run();
            } else if ("delete".equals(action)) {
                // The row is flagged deleted and saved rather than removed, so it can still be
                // sent as a deletedRecords entry.
                record.deleted = true;
                record.changeToken = c_2.i(1L, UserSession.getInstance().usRemoteChangeToken);
                userscriptDao.updateUserScript(record);
                ChangeSyncTask changeSyncTask2 = (ChangeSyncTask) Headers.getInstance().findTask("userscript-push");
                ChangeSet changeSet2 = new ChangeSet(6);
                ((ArrayList) changeSet2.deletedRecords).add(record);
                changeSyncTask2.mergeChanges(changeSet2);
                changeSyncTask2.run();
            } else if ("insert".equals(action)) {
                // Drop the existing sync row before inserting it again
                userscriptDao.database.execute("DELETE FROM sync_userscripts WHERE user_id= ? AND record_id = ?", new Object[]{UserSession.getInstance().currentUserId, this.recordId});
                record.name = this.name;
                record.url = this.downloadUrl;
                record.autoUpdate = this.autoUpdate;
                record.blackList = this.blackList;
                record.whiteList = this.whiteList;
                record.overrideRunAt = this.overrideRunAt;
                record.overrideNoFrames = this.overrideNoFrames;
                record.overrideUpdateUrl = this.overrideUpdateUrl;
                record.overrideInjectInto = this.overrideInjectInto;
                // Clears any earlier deleted flag, so a script that was removed and then re-added
                // is pushed as live.
                record.deleted = false;
                record.changeToken = c_2.i(1L, UserSession.getInstance().usRemoteChangeToken);
                if (this.downloadUrl.isEmpty()) {
                    record.content = this.content;
                }
                userscriptDao.insert(record);
                ChangeSyncTask changeSyncTask3 = (ChangeSyncTask) Headers.getInstance().findTask("userscript-push");
                ChangeSet changeSet3 = new ChangeSet(6);
                ((ArrayList) changeSet3.insertedRecords).add(record);
                changeSyncTask3.mergeChanges(changeSet3);
                changeSyncTask3.run();
            }
        } else if ("insert".equals(action)) {
            // Built only when no sync row exists. recordId comes from this.recordId and usId from
            // this.uuid.
            UserscriptRecord userscriptRecord = new UserscriptRecord();
            userscriptRecord.recordId = this.recordId;
            userscriptRecord.usId = this.uuid;
            userscriptRecord.userId = this.userId;
            userscriptRecord.name = this.name;
            userscriptRecord.url = this.downloadUrl;
            userscriptRecord.autoUpdate = this.autoUpdate;
            userscriptRecord.blackList = this.blackList;
            userscriptRecord.whiteList = this.whiteList;
            userscriptRecord.overrideRunAt = this.overrideRunAt;
            userscriptRecord.overrideNoFrames = this.overrideNoFrames;
            userscriptRecord.overrideUpdateUrl = this.overrideUpdateUrl;
            userscriptRecord.overrideInjectInto = this.overrideInjectInto;
            userscriptRecord.changeToken = c_2.i(1L, UserSession.getInstance().usRemoteChangeToken);
            if (this.downloadUrl.isEmpty()) {
                userscriptRecord.content = this.content;
            }
            userscriptDao.insert(userscriptRecord);
            ChangeSyncTask changeSyncTask4 = (ChangeSyncTask) Headers.getInstance().findTask("userscript-push");
            ChangeSet changeSet4 = new ChangeSet(6);
            ((ArrayList) changeSet4.insertedRecords).add(userscriptRecord);
            changeSyncTask4.mergeChanges(changeSet4);
            changeSyncTask4.run();
        }
        writableDatabase.close();
    }

    /**
     * Builds an insert change for this script without running the push task. The returned
     * ChangeSet always holds exactly one record in insertedRecords. An existing row is deleted and
     * reinserted. If no row exists, a new one is created whose recordId is this.uuid, unlike
     * pushChangeToSync, which uses this.recordId. For example, with recordId "" and uuid "abc",
     * the lookup misses and the new row gets recordId "abc".
     */
    public final ChangeSet buildSyncChanges() {
        ChangeSet changeSet = new ChangeSet(6);
        Database writableDatabase = DatabaseProvider.userScriptDb();
        UserscriptDao userscriptDao = new UserscriptDao(writableDatabase);
        UserscriptRecord record = userscriptDao.getUserScript(UserSession.getInstance().currentUserId, this.recordId);
        if (record != null) {
            // Because userscriptDao.insert follows, this delete makes the insert replace the row
            // for this user and record id instead of adding another.
            userscriptDao.database.execute("DELETE FROM sync_userscripts WHERE user_id= ? AND record_id = ?", new Object[]{UserSession.getInstance().currentUserId, this.recordId});
            record.name = this.name;
            record.url = this.downloadUrl;
            record.autoUpdate = this.autoUpdate;
            record.blackList = this.blackList;
            record.whiteList = this.whiteList;
            record.overrideRunAt = this.overrideRunAt;
            record.overrideNoFrames = this.overrideNoFrames;
            record.overrideUpdateUrl = this.overrideUpdateUrl;
            record.overrideInjectInto = this.overrideInjectInto;
            record.deleted = false;
            record.changeToken = c_2.i(1L, UserSession.getInstance().usRemoteChangeToken);
            // length() == 0 is the same empty-URL test that pushChangeToSync makes with isEmpty().
            if (this.downloadUrl.length() == 0) {
                record.content = this.content;
            }
            userscriptDao.insert(record);
            ((ArrayList) changeSet.insertedRecords).add(record);
        } else {
            UserscriptRecord userscriptRecord = new UserscriptRecord();
            userscriptRecord.userId = this.userId;
            userscriptRecord.recordId = this.uuid;
            userscriptRecord.usId = this.uuid;
            userscriptRecord.name = this.name;
            userscriptRecord.url = this.downloadUrl;
            userscriptRecord.autoUpdate = this.autoUpdate;
            userscriptRecord.blackList = this.blackList;
            userscriptRecord.whiteList = this.whiteList;
            userscriptRecord.overrideRunAt = this.overrideRunAt;
            userscriptRecord.overrideNoFrames = this.overrideNoFrames;
            userscriptRecord.overrideUpdateUrl = this.overrideUpdateUrl;
            userscriptRecord.overrideInjectInto = this.overrideInjectInto;
            userscriptRecord.deleted = false;
            userscriptRecord.changeToken = c_2.i(1L, UserSession.getInstance().usRemoteChangeToken);
            if (this.downloadUrl.length() == 0) {
                userscriptRecord.content = this.content;
            }
            userscriptDao.insert(userscriptRecord);
            ((ArrayList) changeSet.insertedRecords).add(userscriptRecord);
        }
        // The database is closed before the ChangeSet is returned; the records inside it are plain
        // objects and stay usable.
        writableDatabase.close();
        return changeSet;
    }

    /**
     * Resolves the effective frame setting. For example, an override of 1 gives true, 0 or 2 gives
     * false, and -1 returns noFrames unchanged.
     */
    public final boolean isEnabled() {
        // -1 means no override, so the default applies
        if (-1 == this.overrideNoFrames.intValue()) {
            return this.noFrames;
        }
        return 1 == this.overrideNoFrames.intValue();
    }
}
