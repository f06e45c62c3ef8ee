/*
 * Pulls the user's opened-tab changes from "/opened-tab/pull" and writes them into two local
 * tables, the sync_tabs mirror and the tabs table. parseResponse turns the response's change_set
 * into insert, update and delete lists in a ChangeSet and passes it to SyncService.applyChanges
 * together with the local changes since the stored token. It then applies deletes, updates and
 * inserts to both tables through DAOs that share one Database, and commits once. It returns the
 * new remote token, remote max id and local max id as a payload. beforeSave wipes remotely synced
 * rows, and the other hooks post start, end and reload events.
 */
package app.beldevo;

import app.compat.UserSyncTask;
import app.compat.ChangeRecord;
import app.compat.TaskLock;

import app.bookmarks.TabRecord;
import app.bookmarks.TabDao;
import app.bookmarks.TabDao2;
import app.bookmarks.SyncTab;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.util.FlagUtil;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import app.web.ChangeSet;
import app.web.EventBus;

import sync.SyncService;

import payload.LinkedHashMapPayload;

import membership.HandoffStates;

import account.user.UserSession;

import android.support.v4.media.CursorUtil;

public final class OpenedBeldeVoTask extends UserSyncTask {

  @Override
  public Boolean isReady() {
    // Ready only when the session's plan is anything other than HandoffStates.DISABLED.
    return UserSession.getInstance().plan != HandoffStates.DISABLED;
  }

  @Override
  public String getEndpoint() {
    return "/opened-tab/pull";
  }

  @Override
  public Long getRemoteChangeToken() {
    return UserSession.getInstance().openedTabRemoteChangeToken;
  }

  @Override
  public Long getRemoteMaxId() {
    return UserSession.getInstance().openedTabRemoteMaxId;
  }

  @Override
  public void prepareRequest() {
    needsSync = true;
    // The start event is posted with no delay, and the matching end event is posted in finishSync.
    EventBus.postDelayed(new Event.OpenedTabNotifyRemoteFetchStart(null), 0);
  }

  @Override
  public void finishSync(boolean syncFailed) {
    super.finishSync(syncFailed);
    // Posted after the base handling whether syncFailed is true or false, so every start event
    // gets an end event.
    EventBus.postDelayed(new Event.OpenedTabNotifyRemoteFetchEnd(null), 0);
  }

  @Override
  public Map parseResponse(Map resp) {

    final ChangeSet changeSet = new ChangeSet(6);

    // The response must hold a change_set map; each of its insert, update and delete lists is
    // optional and is skipped when absent.
    Map<String, List<Map<String, Object>>> changeSetMap =
        (Map<String, List<Map<String, Object>>>) resp.get("change_set");

    // These tokens are not written to the session here; they only go back to the caller in the
    // returned payload.
    Long remoteChangeToken = CursorUtil.optLong("remote_change_token", resp);
    Long remoteMaxId = CursorUtil.optLong("remote_max_id", resp);

    // -- inserts
    List<Map<String, Object>> insertRecords = changeSetMap.get("insert");
    if (insertRecords != null) {

      for (Map<String, Object> insertRecord : insertRecords) {
        TabRecord tabRecord = new TabRecord(insertRecord);
        changeSet.inserts.add(tabRecord);
      }
    }

    // -- updates
    List<Map<String, Object>> updateRecords = changeSetMap.get("update");
    if (updateRecords != null) {
      for (Map<String, Object> updateRecord : updateRecords) {
        TabRecord tabRecord = new TabRecord(updateRecord);
        changeSet.updates.add(tabRecord);
      }
    }

    // -- deletes
    List<Map<String, Object>> deleteRecords = changeSetMap.get("delete");
    if (deleteRecords != null) {
      for (Map<String, Object> deleteRecord : deleteRecords) {

        TabRecord tabRecord = new TabRecord(deleteRecord);
        changeSet.deletes.add(tabRecord);
      }
    }

    // All DAOs wrap this one Database, so every write below becomes durable only at the single
    // commit after the local max id is read.
    final Database db = DatabaseProvider.tabDb();
    final TabDao2 tabDao2 = new TabDao2(db);
    final TabDao tabDao = new TabDao(db);

    // The local changes are selected by the same user id, remote change token and local max id
    // that the push task uses; the loops below read changeSet only after this call.
    SyncService.applyChanges(
        tabDao.getChangesSince(UserSession.getInstance().currentUserId,
                             UserSession.getInstance().openedTabRemoteChangeToken,
                             UserSession.getInstance().openedTabLocalMaxId), changeSet);

    // apply deletes to sync_tabs and tabs
    if (!changeSet.deletes.isEmpty()) {

      // Type 2 records remove their sync_tabs row, their type-0 children in sync_tabs, their
      // children in tabs and their own tabs row. Type 1 records remove only their sync_tabs row
      // and the tabs row under their parent. Records of any other type are ignored.
      for (ChangeRecord changeRecord : (ArrayList<ChangeRecord>) changeSet.deletes) {

        TabRecord tab = (TabRecord) changeRecord;
        final boolean isWindow = FlagUtil.isType(tab.type, 2);

        if (isWindow) {

          tabDao.database.execute("DELETE FROM sync_tabs WHERE user_id = ? AND ref_id = ?;",
              new Object[] {tab.userId, tab.refId});

          // Children are the rows whose parent_id equals the deleted record's refId.
          tabDao.database.execute(
              "DELETE FROM sync_tabs WHERE user_id = ? AND parent_id = ? AND type = 0;",
              new Object[] {tab.userId, tab.refId});

          tabDao2.database.execute("DELETE FROM tabs WHERE user_id = ? AND parent_id = ?;",
              new Object[] {tab.userId, tab.refId});

          tabDao2.database.execute("DELETE FROM tabs WHERE user_id = ? AND uuid = ?;",
              new Object[] {tab.userId, tab.refId});

        } else if (FlagUtil.isType(tab.type, 1)) {

          tabDao.database.execute("DELETE FROM sync_tabs WHERE user_id = ? AND ref_id = ?;",
              new Object[] {tab.userId, tab.refId});

          tabDao2.database.execute(
              "DELETE FROM tabs WHERE user_id = ? AND parent_id = ? AND uuid = ?",
              new Object[] {changeRecord.userId, tab.parentId, tab.refId});
        }
      }
    }

    // update to tabs
    if (!changeSet.updates.isEmpty()) {

      // sync_tabs rows are matched by record_id in one batch, while tabs rows are matched by uuid
      // = refId and parent_id one at a time. The url column is set only in tabs.
      List<Object[]> args = new ArrayList<>();
      for (ChangeRecord changeRecord : (ArrayList<ChangeRecord>) changeSet.updates) {
        TabRecord tab = (TabRecord) changeRecord;

        // There are ten values, in the order of the UPDATE placeholders. update_time takes the
        // local clock, not the record's remote time.
        Object[] arg = new Object[] {
            tab.title, tab.iconUrl, tab.deleted ? 1 : 0,
            BaseDao.jsonHelper.toJson(tab.userInfo), tab.color, tab.pinned ? 1 : 0,
            tab.privateFlag ? 1 : 0, CursorUtil.now(), tab.userId, tab.recordId
        };

        args.add(arg);
      }

      tabDao.database.executeBatch(
          "UPDATE sync_tabs SET title = ?, icon_url = ?, deleted = ?, user_info_json = ?, " +
              "color = ?, " +
              "pin = ?, is_private = ?, " +
              "update_time = ? WHERE user_id = ? AND " +
              "record_id = ?;",
          args);

      for (int i = 0; i < changeSet.updates.size(); i++) {

        TabRecord tab = (TabRecord) changeSet.updates.get(i);

        // The UPDATE has eleven placeholders. The record's refId is matched against uuid, the same
        // key used when the row was inserted.
        tabDao2.database.execute(
            "UPDATE tabs SET " + "title = ?, " + "icon_url = ?, " + "color = ?, "
                + "url = ?, "
                + "user_info_json = ?, "
                + "is_private = ?, "
                + "pin = ?, "
                + "update_time = ? WHERE " + "user_id = ? AND " + "uuid = ? AND "
                + "parent_id = ?",

            new Object[] {tab.title, tab.iconUrl, tab.color, tab.url,
            BaseDao.jsonHelper.toJson(tab.userInfo), tab.privateFlag ? 1 : 0,
            tab.pinned ? 1 : 0,
            CursorUtil.now(), tab.userId, tab.refId, tab.parentId});
      }
    }

    // insert to tabs
    if (!changeSet.inserts.isEmpty()) {

      List<Object[]> args = new ArrayList<>();
      for (ChangeRecord changeRecord : (ArrayList<ChangeRecord>) changeSet.inserts) {

        TabRecord tab = (TabRecord) changeRecord;

        // There are sixteen values in column order. createTime and updateTime must be non-null for
        // getTime, and unlike in tabs, the remote timestamps are kept here.
        Object[] arg = new Object[] {
            tab.recordId, tab.title, tab.url, tab.iconUrl, tab.createTime.getTime(),
            tab.updateTime.getTime(), tab.changeToken, tab.deleted ? 1 : 0,
            tab.userId, tab.refId, BaseDao.jsonHelper.toJson(tab.userInfo), FlagUtil.toFlag(tab.type),
            tab.parentId, tab.color, tab.pinned ? 1 : 0, tab.privateFlag ? 1 : 0
        };

        args.add(arg);
      }

      tabDao.database.executeBatch(
          "INSERT INTO sync_tabs(record_id, title, url, icon_url, create_time, update_time, change_token, deleted, user_id, ref_id, user_info_json, type, parent_id,color,pin,is_private) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
          args);

      // Every insert reaches sync_tabs, but only type 2 and type 1 records are also written to
      // tabs.
      List<TabRecord> windowRecords = new ArrayList<>();
      List<TabRecord> tabRecords = new ArrayList<>();

      for (int i = 0; i < changeSet.inserts.size(); i++) {
        TabRecord tab = (TabRecord) changeSet.inserts.get(i);

        if (FlagUtil.isType(tab.type, 2)) {
          windowRecords.add(tab);
        } else if (FlagUtil.isType(tab.type, 1)) {
          tabRecords.add(tab);
        }
      }

      // window records are written to tabs directly, appended after the user's last space
      for (TabRecord windowRecord : windowRecords) {

        // There are twenty-three values in column order. space_pos is queried for each record, so
        // if maxSpacePos returns 4 the window gets 5. Fields the record lacks get fixed defaults,
        // such as an empty url and an empty history_data.
        Object[] params = new Object[] {
            windowRecord.refId, windowRecord.title, "", // description
            "", // screenshot_url
            "", // url
            "", // image_url
            windowRecord.iconUrl, // icon_url
            0, // tab_pos
            tabDao2.maxSpacePos(windowRecord.userId) + 1, // space_pos
            windowRecord.userId, // user_id
            BaseDao.jsonHelper.toJson(windowRecord.userInfo), // user_info_json
            new Date().getTime(), // create_time
            new Date().getTime(), // update_time
            0, // is_private
            0, // image_width
            0, // image_height
            new byte[] {}, // history_data
            0, // pin
            FlagUtil.toFlag(windowRecord.type), // type
            1, // remote_sync
            windowRecord.color, // color
            windowRecord.parentId, // parent_id
            0, // is_unfold
        };

        tabDao2.database.execute("INSERT INTO tabs (" + "uuid, " + "title, " + "description, "
            + "screenshot_url, " + "url, " + "image_url, " + "icon_url, " + "tab_pos, "
            + "space_pos, " + "user_id, " + "user_info_json, " + "create_time, "
            + "update_time, " + "is_private, " + "image_width, " + "image_height, "
            + "history_data, " + "pin, " + "type, " + "remote_sync, " + "color, "
            + "parent_id, " + "is_unfold" + ") VALUES (" + "?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?)", params);
      }

      // tab records are appended after the last tab of their parent
      for (TabRecord tabRecord : tabRecords) {

        // Only the fields below are copied, so color, pin, privacy and the remote times come from
        // SyncTab's own defaults rather than the record.
        SyncTab tab = new SyncTab();
        tab.uuid = tabRecord.refId;
        tab.title = tabRecord.title;
        tab.iconUrl = tabRecord.iconUrl;
        tab.type = tabRecord.type;
        tab.parentId = tabRecord.parentId;
        tab.userId = tabRecord.userId;
        tab.userInfo = tabRecord.userInfo;
        tab.setUrl(tabRecord.url);
        // The position is one past whatever maxTabPos returns for this user and parent, for
        // example 2 gives 3.
        tab.tabPos = tabDao2.maxTabPos(tab.userId, tab.parentId) + 1;
        
        tabDao2.insert(tab);
      }
    }

    // The local max id stays 0 when the user has no sync_tabs rows. Otherwise it is the id of the
    // first row in descending order, the largest one.
    long localMaxId = 0L;
    List<Map<String, Object>> records = tabDao.database.query(
        "SELECT id FROM sync_tabs WHERE user_id=? ORDER BY id DESC;", new Object[] {UserSession.getInstance().currentUserId});
    if (!records.isEmpty()) {
      localMaxId =CursorUtil.getLongValue("id", records.get(0));
    }

    db.commit();

    // The insertion-ordered payload carries the current user id under uuid plus the three token
    // values for the caller to store.
    Map<String, Object> map = new LinkedHashMapPayload();
    map.put("uuid", UserSession.getInstance().currentUserId);
    map.put("opened_tab_remote_change_token", remoteChangeToken);
    map.put("opened_tab_remote_max_id", remoteMaxId);
    map.put("opened_tab_local_max_id", localMaxId);

    return map;
  }

  /**
   * Removes every tabs row with remote_sync = 1 and type = 1 together with the rows whose
   * parent_id is its uuid, then clears all of the user's sync_tabs rows. It commits once at the
   * end.
   */
  @Override
  public void beforeSave() {
    final Database db = DatabaseProvider.tabDb();

    final TabDao2 tabDao2 = new TabDao2(db);
    final TabDao tabDao = new TabDao(db);

    String userId = UserSession.getInstance().currentUserId;

    // clean tabs
    List<Map<String, Object>> records =
        db.query("SELECT * FROM tabs WHERE user_id = ? AND remote_sync = 1 AND type = 1;", new Object[] {userId});

    // Rows are converted to SyncTab first, and only uuid is used by the deletes.
    final List<SyncTab> tabs = new ArrayList<>();
    for (Map<String, Object> record : records) {
      final SyncTab t = TabDao2.toTab(record);
      tabs.add(t);
    }

    for (SyncTab tab : tabs) {
      // The children are deleted before the parent row itself, both scoped to the current user.
      tabDao2.database.execute("DELETE FROM tabs WHERE user_id = ? AND parent_id = ?;", new Object[] {userId, tab.uuid});
      tabDao2.database.execute("DELETE FROM tabs WHERE user_id = ? AND uuid = ?;", new Object[] {userId, tab.uuid});
    }

    // clean sync_tabs
    tabDao.database.execute("DELETE FROM sync_tabs WHERE user_id = ?;", new Object[] {UserSession.getInstance().currentUserId});

    // commit
    db.commit();
  }

  @Override
  public void afterSave() {
    // Posts the reload event with no delay once the save step has finished.
    EventBus.postDelayed(new Event.OpenedReloadData(null), 0);
  }

  public OpenedBeldeVoTask(TaskLock taskLock) {
    // The lock is only handed to UserSyncTask; this class never touches it.
    super(taskLock);
  }
}
