/*
 * Pulls userscript changes from the server and applies them to the local script and code
 * databases. parseResponse turns the response's change_set into a ChangeSet of UserscriptRecord
 * objects and hands it, with the local changes made since the stored tokens, to
 * SyncService.mergeLocalChanges. It then applies deletes, updates and inserts in that order,
 * fetching script source over HTTP for inserted records that carry only a URL. Progress and
 * completion go out through EventBus and SyncNotifier, and the result map carries the new remote
 * change token, remote max id and local max id. beforeSave wipes the current user's script rows,
 * sync rows, codes and resource folders.
 */
package app.sync.userscript;

import android.net.Uri;
import android.support.v4.media.c_2;

import account.user.UserSession;

import callback.TaskCallback;

import com.zennodor.stay.util.Event;

import app.web.ChangeSet;
import app.web.EventBus;

import completion.CompletionCallback;

import context.AppContext;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;

import db.Database;

import files.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.parser.ScriptParser;

import payload.LinkedHashMapPayload;

import app.timeline.MultiTypeHolder;

import app.userscript.SyncRecordDao;
import app.userscript.UserscriptDao;
import app.userscript.UserScript;
import app.userscript.UserScriptDao;
import app.userscript.UserscriptRecord;

import sync.SyncService;

import membership.HandoffStates;

import app.compat.TaskLock;
import app.compat.UserSyncTask;

import util.BundleUtil;

public final class PullTask extends UserSyncTask {

 @Override
 public final String getEndpoint() {
  return "/userscript/pull";
 }

 @Override
 public final Long getRemoteChangeToken() {
  return UserSession.getInstance().usRemoteChangeToken;
 }

 @Override
 public final Long getRemoteMaxId() {
  return UserSession.getInstance().usRemoteMaxId;
 }

 @Override
 public final void prepareRequest() {
  // Flags the inherited needsSync before the request and announces the fetch start with zero
  // delay.
  needsSync = true;
  EventBus.postDelayed(new Event.UserscriptNotifyRemoteFetchStart(null), 0L);
 }

 @Override
 public final void finishSync(boolean needsSync) {
  // The base class finishes first; listeners are told the pull is over afterwards.
  super.finishSync(needsSync);
  SyncNotifier.notifyFinished();
 }

 @Override
 public final Map parseResponse(java.util.Map data) {
  ChangeSet changeSet = new ChangeSet(6);
  // The response must contain change_set. Its insert, update and delete lists are each optional
  // and are skipped when absent.
  java.util.Map changeSetMap = (java.util.Map) data.get("change_set");
  Long us_remote_change_token = c_2.j("remote_change_token", data);
  Long us_remote_max_id = c_2.j("remote_max_id", data);
  List insert = (List) changeSetMap.get("insert");
  if (insert != null) {
   for (java.util.Map item : (List<java.util.Map>) insert)
    ((ArrayList) changeSet.inserted).add(new UserscriptRecord(item));
  }
  List update = (List) changeSetMap.get("update");
  if (update != null) {
   for (java.util.Map item : (List<java.util.Map>) update)
    ((ArrayList) changeSet.updated).add(new UserscriptRecord(item));
  }
  List delete = (List) changeSetMap.get("delete");
  if (delete != null) {
   for (java.util.Map item : (List<java.util.Map>) delete)
    ((ArrayList) changeSet.deleted).add(new UserscriptRecord(item));
  }
  Database db = DatabaseProvider.scriptDatabase();
  Database syncdb = DatabaseProvider.codeDb();
  UserscriptDao userscriptDao = new UserscriptDao(db);
  Database sdb = userscriptDao.database;
  UserScriptDao scriptDao = new UserScriptDao(db);
  SyncRecordDao syncRecordDao = new SyncRecordDao(syncdb);
  // Counts the user's existing local scripts. Zero marks a first sync, which is the only case that
  // gets progress events.
  int localSyncRecordCount = scriptDao.countByUser(UserSession
   .getInstance().currentUserId);
  int total = ((ArrayList) changeSet.inserted).size();
  // progress is only reported on a first sync into an empty local store
  if (localSyncRecordCount == 0 && total > 0) {
   // Example: an empty store with 3 inserts posts counter 0 of 3 here, then 1, 2 and 3 of 3 from
   // the insert loop.
   EventBus.postDelayed(
    new Event.UserscriptNotifySyncProgress(BundleUtil.mapOf(
     "counter", 0, "total", total)), 0L);
  }
  // Local edits made since the last remote token and local max id are handed to the merge along
  // with the server set before anything is applied.
  ChangeSet localChanges = userscriptDao.getChangesSince(
   UserSession.getInstance().currentUserId,
   UserSession.getInstance().usRemoteChangeToken,
   UserSession.getInstance().usLocalMaxId);
  SyncService.mergeLocalChanges(localChanges, changeSet);
  if (!((ArrayList) changeSet.deleted).isEmpty()) {
   if (!((ArrayList) changeSet.deleted).isEmpty()) {
    ArrayList params = new ArrayList();
    for (Iterator it = ((ArrayList) changeSet.deleted)
     .iterator(); it.hasNext();) {
     UserscriptRecord record = (UserscriptRecord) it.next();
     params.add(new Object[] { record.recordId, record.userId });
    }
    // Sync rows are matched on both record_id and user_id, so another user's row with the same
    // record id stays.
    sdb.executeBatch("DELETE FROM sync_userscripts  WHERE record_id=? AND user_id=?",
     params);
   }
   // Each deleted record also removes the user's script row and its stored codes, both keyed by
   // the record's usId.
   for (Iterator it = ((ArrayList) changeSet.deleted).iterator(); it.hasNext();) {
    UserscriptRecord record = (UserscriptRecord) it.next();
    String uuid = record.usId;
    scriptDao.delete(UserSession.getInstance().currentUserId, uuid);
    syncRecordDao.deleteCodes(
     UserSession.getInstance().currentUserId, uuid);
   }
  }
  if (!((ArrayList) changeSet.updated).isEmpty()) {
   if (!((ArrayList) changeSet.updated).isEmpty()) {
    ArrayList params = new ArrayList();
    for (Iterator it = ((ArrayList) changeSet.updated)
     .iterator(); it.hasNext();) {
     UserscriptRecord record = (UserscriptRecord) it.next();
     // The parameter order must match the SET column list below, with record_id and user_id last
     // for the WHERE clause.
     params.add(new Object[] { BaseDao.gson.toJson(record.blackList),
      BaseDao.gson.toJson(record.whiteList), record.url,
      record.updateTime.getTime(), record.changeToken, record.name,
      record.deleted ? 1 : 0, record.usId,
      record.autoUpdate.booleanValue() ? 1 : 0, record.overrideRunAt,
      record.overrideNoFrames, record.overrideUpdateUrl, record.overrideInjectInto,
      record.content, record.recordId, record.userId });
    }
    sdb.executeBatch("UPDATE sync_userscripts SET black_list_json=?,white_list_json=?,url=?,update_time=?,change_token=?,name=?,deleted=?,us_id=?,auto_update=?,override_run_at=?,override_no_frames=?,override_update_url=?,override_inject_into=?,content=? WHERE record_id=? AND user_id=?",
     params);
   }
   for (int index = 0; index < ((ArrayList) changeSet.updated)
    .size(); index++) {
    UserscriptRecord record = (UserscriptRecord) ((ArrayList) changeSet.updated)
     .get(index);
    // A record with no URL but inline content is a source-only script. It is reparsed and applied
    // as a local "update" instead of getting the metadata-only row update further down.
    if (record.url.length() == 0
     && record.content.length() > 0) {
     // Restricted plans skip source-only scripts entirely.
     if (UserSession.getInstance().plan == HandoffStates.RESTRICTED)
      continue;
     UserScript local = new ScriptParser(record.content, record.recordId).parse("");
     if (local != null) {
      local.autoUpdate = record.autoUpdate;
      local.whiteList = record.whiteList;
      local.blackList = record.blackList;
      local.overrideRunAt = record.overrideRunAt;
      local.overrideNoFrames = record.overrideNoFrames;
      local.overrideUpdateUrl = record.overrideUpdateUrl;
      local.overrideInjectInto = record.overrideInjectInto;
      local.applyLocalAction("update");
      MultiTypeHolder fetcher = new MultiTypeHolder(10, local);
      // Code entries are dispatched only when syncCodes returns some.
      java.util.ArrayList pending = fetcher.syncCodes();
      if (pending.size() > 0)
       fetcher.dispatchResult(pending, new TaskCallback(25), new TaskCallback(25));
     }
     continue;
    }
    // Any other updated record changes only the list, override, auto-update and update_time
    // columns of the userscripts row whose uuid equals usId. The script source is not touched
    // here.
    Object[] args4 = new Object[10];
    args4[0] = BaseDao.gson.toJson(record.blackList);
    args4[1] = BaseDao.gson.toJson(record.whiteList);
    args4[2] = c_2.h();
    args4[3] = (record.autoUpdate.booleanValue() ? 1 : 0);
    args4[4] = record.overrideRunAt;
    args4[5] = record.overrideNoFrames;
    args4[6] = record.overrideUpdateUrl;
    args4[7] = record.overrideInjectInto;
    args4[8] = UserSession.getInstance().currentUserId;
    args4[9] = record.usId;
    scriptDao.database.execute(
     "UPDATE userscripts SET black_list_json=?,white_list_json=?,update_time=?,auto_update=?,override_run_at=?,override_no_frames=?,override_update_url=?,override_inject_into=? WHERE user_id=? AND uuid=?",
     args4);
   }
  }
  if (!((ArrayList) changeSet.inserted).isEmpty()) {
   if (!((ArrayList) changeSet.inserted).isEmpty()) {
    ArrayList params = new ArrayList();
    for (Iterator it = ((ArrayList) changeSet.inserted)
     .iterator(); it.hasNext();) {
     UserscriptRecord record = (UserscriptRecord) it.next();
     // Seventeen values in INSERT column order. create_time and update_time come from the same
     // helper call rather than from the record's own times.
     params.add(new Object[] { record.recordId,
      BaseDao.gson.toJson(record.blackList), BaseDao.gson.toJson(record.whiteList),
      record.url, c_2.h(),
      c_2.h(), record.changeToken, record.name,
      record.deleted ? 1 : 0, record.userId, record.usId,
      record.autoUpdate.booleanValue() ? 1 : 0,
      record.overrideRunAt, record.overrideNoFrames, record.overrideUpdateUrl,
      record.overrideInjectInto, record.content });
    }
    sdb.executeBatch("INSERT INTO sync_userscripts(record_id,black_list_json,white_list_json,url,create_time,update_time,change_token,name,deleted,user_id,us_id,auto_update,override_run_at,override_no_frames,override_update_url,override_inject_into,content) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
     params);
   }
   String content;
   int count = 0;
   for (int index = 0; index < ((ArrayList) changeSet.inserted)
    .size(); index++) {
    // The counter starts at 1 here because 0 was posted before the merge.
    if (localSyncRecordCount == 0 && total > 0)
     EventBus.postDelayed(
      new Event.UserscriptNotifySyncProgress(BundleUtil.mapOf(
       "counter", ++count, "total", total)), 0L);
    UserscriptRecord record = (UserscriptRecord) ((ArrayList) changeSet.inserted)
     .get(index);
    // Only source-only records get content now; URL-backed records start empty and are fetched
    // below.
    if (record.url.isEmpty()
     && !record.content.isEmpty()) {
     if (UserSession
      .getInstance().plan == HandoffStates.RESTRICTED) {
      // On a restricted plan, the last record reports a skip instead of a finish.
      if (index == ((ArrayList) changeSet.inserted)
       .size() - 1) {
       SyncNotifier.notifySkipped();
       continue;
      }
      continue;
     }
     content = record.content;
    } else
     content = "";
    if (content.isEmpty()) {
     // A record with no URL and no content has nothing to install. If it is the last one, the pull
     // is still reported as finished.
     if (record.url.isEmpty()) {
      if (index == ((ArrayList) changeSet.inserted)
       .size() - 1) {
       SyncNotifier.notifyFinished();
      }
      continue;
     }
     // fetch the script source, routed through the mirror host
     String url = Uri.decode(record.url);
     // The URL is decoded so the host can be swapped as plain text. It is then re-encoded, leaving
     // #:/=?-@& literal so the scheme, path and query keep their structure.
     url = url.replace("update.greasyfork.org",
      "update.scriptmirror.example");
     url = Uri.encode(url, "#:/=?-@&");
     try {
      StringBuilder builder = new StringBuilder();
      URLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      // Allows 10 s to connect and 5 s between reads. Any exception, including an HTTP error
      // status raised by getInputStream, yields empty content, and the record is skipped.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(5000);
      try (InputStream inputStream = connection.getInputStream()) {
       BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
       String line;
       while ((line = reader.readLine()) != null) {
        builder.append(line);
        // Each line is rejoined with the platform line separator, so the fetched source's line
        // endings are normalised.
        builder.append(System.lineSeparator());
       }
       content = builder.toString();
      }
     } catch (Exception e) {
      content = "";
     }
     if (content.isEmpty()) {
      if (index == ((ArrayList) changeSet.inserted)
       .size() - 1) {
       SyncNotifier.notifyFinished();
      }
      continue;
     }
    }
    // The record URL goes to the parser, unlike the update path, which passes an empty string.
    UserScript local = new ScriptParser(content,
     record.recordId).parse(record.url);
    if (local != null) {
     local.createdAt = record.createTime;
     local.updatedAt = record.updateTime;
     local.autoUpdate = record.autoUpdate;
     local.whiteList = record.whiteList;
     local.blackList = record.blackList;
     local.overrideRunAt = record.overrideRunAt;
     local.overrideNoFrames = record.overrideNoFrames;
     local.overrideUpdateUrl = record.overrideUpdateUrl;
     local.overrideInjectInto = record.overrideInjectInto;
     // Server times and options replace whatever the parsed header produced before the script is
     // stored.
     scriptDao.insert(local);
     MultiTypeHolder fetcher = new MultiTypeHolder(10, local);
     java.util.ArrayList pending = fetcher.syncCodes();
     int total2 = ((ArrayList) changeSet.inserted)
      .size();
     if (!pending.isEmpty()) {
      // When codes are pending, the last-record flag goes to CompletionCallback and nothing is
      // reported here. When none are pending, only the last record reports finished.
      fetcher.dispatchResult(pending, new TaskCallback(25),
       new CompletionCallback(6, index == total2 - 1));
      continue;
     }
     if (index != total2 - 1)
      continue;
     SyncNotifier.notifyFinished();
    }
   }
  } else
   SyncNotifier.notifyFinished();
  ArrayList rows = sdb
   .query("SELECT id FROM sync_userscripts  WHERE user_id=? ORDER BY id DESC;",
    new Object[] { UserSession.getInstance().currentUserId });
  // The local max id is the highest sync_userscripts id for the user, or 0 when there are none;
  // for example, ids 4, 9 and 12 give 12.
  Long us_local_max_id = (Long) (rows.isEmpty() ? 0L
   : c_2.g("id", (java.util.Map) rows.get(0)));
  // Both databases are closed before the result is built, so nothing after this line may use them.
  db.close();
  syncdb.close();
  SyncNotifier.refresh();
  java.util.Map resp = new LinkedHashMapPayload();
  // The uuid key holds the current user id, alongside the three token values used by the next
  // sync.
  resp.put("uuid", UserSession.getInstance().currentUserId);
  resp.put("us_remote_change_token", us_remote_change_token);
  resp.put("us_remote_max_id", us_remote_max_id);
  resp.put("us_local_max_id", us_local_max_id);
  return resp;
 }

 @Override
 public final void beforeSave() {
  Database db = DatabaseProvider.scriptDatabase();
  UserScriptDao scriptDao = new UserScriptDao(db);
  UserscriptDao userscriptDao = new UserscriptDao(db);
  Object[] args = new Object[1];
  String userId = UserSession.getInstance().currentUserId;
  // Resource folders are per user, under the files dir: resource/<user id>/userscript/ here and
  // resource/<user id>/code/ below.
  String workingPath = AppContext.get().getFilesDir().getPath()
   + "/resource/" + userId + "/userscript/";
  File directory = new File(workingPath);
  args[0] = userId;
  // Files are removed first, then the user's script rows and sync rows. The code database and its
  // folder get the same treatment afterwards.
  FileUtils.deleteRecursively(directory);
  db.execute("DELETE FROM userscripts WHERE user_id = ?", args);
  Object[] obj = new Object[1];
  obj[0] = UserSession.getInstance().currentUserId;
  db.execute("DELETE FROM sync_userscripts WHERE user_id= ?", obj);
  Database syncdb = DatabaseProvider.codeDb();
  SyncRecordDao syncRecordDao = new SyncRecordDao(syncdb);
  Object[] args3 = new Object[1];
  String userId3 = UserSession.getInstance().currentUserId;
  String workingPath3 = AppContext.get().getFilesDir().getPath()
   + "/resource/" + userId3 + "/code/";
  File directory3 = new File(workingPath3);
  args3[0] = userId3;
  FileUtils.deleteRecursively(directory3);
  syncdb.execute("DELETE FROM codes WHERE user_id = ?", args3);
  db.close();
  syncdb.close();
 }

 @Override
 public final void afterSave() {
  SyncNotifier.refresh();
 }

 /**
  * The lock is handed straight to the base class.
  */
 public PullTask(TaskLock lock) {
  super(lock);
 }
}
