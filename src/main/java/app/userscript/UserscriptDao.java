/*
 * Keeps synced scripts in the SQLite table sync_userscripts, one row per record_id and user_id.
 * Rows are written from UserscriptRecord fields, with lists as JSON, dates as epoch milliseconds
 * and booleans as 0 or 1. getUserScript reads them back field by field, and getChangesSince reads
 * them through the UserscriptRecord Map constructor. getChangesSince sorts rows newer than a
 * change token into updated, deleted and unchanged lists.
 */
package app.userscript;

import android.support.v4.media.c_2;

import db.Database;
import membership.HandoffStates;
import account.user.UserSession;
import app.storage.BaseDao;
import app.web.ChangeSet;
import app.web.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class UserscriptDao extends BaseDao {
	@Override
	public final void onReady() {
		// The table and both indexes are created together, only when sqlite_master has no such
		// table. The unique index is what enforces one row per record_id and user_id.
		List list = store.query("SELECT name FROM sqlite_master WHERE type='table' AND name='sync_userscripts';", new Object[0]);
		if (list.size() == 0) {
			store.execute("CREATE TABLE sync_userscripts (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, record_id varchar(64), black_list_json TEXT, white_list_json TEXT, url TEXT, create_time DOUBLE, update_time DOUBLE, change_token INTEGER, name TEXT, deleted INTEGER, user_id varchar(64), us_id varchar(64), auto_update INTEGER, override_run_at TEXT, override_no_frames INTEGER, override_update_url TEXT, override_inject_into TEXT, content TEXT);", new Object[0]);
			store.execute("CREATE UNIQUE INDEX idx_record_id_user_id ON sync_userscripts(record_id,user_id)", new Object[0]);
			store.execute("CREATE INDEX idx_change_token ON sync_userscripts(change_token)", new Object[0]);
		}
	}

	/**
	 * Returns null when no row matches; otherwise only the first row is read.
	 */
	public final UserscriptRecord getUserScript(String userId, String recordId) {
		List query = store.query("SELECT * FROM sync_userscripts WHERE user_id = ? AND record_id = ?;", new Object[]{userId, recordId});
		if (query.size() > 0) {
			Map map = (Map) query.get(0);
			UserscriptRecord userscriptRecord = new UserscriptRecord();
			userscriptRecord.id = c_2.e("id", map);
			userscriptRecord.recordId = (String) map.get("record_id");
			// The list columns are parsed by gson as List<String>, and a null column yields null.
			userscriptRecord.blackList = (List) BaseDao.gson.fromJson((String) map.get("black_list_json"), new BlackListTypeToken().b);
			userscriptRecord.whiteList = (List) BaseDao.gson.fromJson((String) map.get("white_list_json"), new WhiteListTypeToken().b);
			userscriptRecord.url = (String) map.get("url");
			userscriptRecord.createTime = new Date(c_2.g("create_time", map));
			userscriptRecord.updateTime = new Date(c_2.g("update_time", map));
			userscriptRecord.changeToken = c_2.j("change_token", map);
			userscriptRecord.name = (String) map.get("name");
			userscriptRecord.deleted = c_2.e("deleted", map) == 1;
			userscriptRecord.userId = (String) map.get("user_id");
			userscriptRecord.usId = (String) map.get("us_id");
			userscriptRecord.autoUpdate = Boolean.valueOf(c_2.e("auto_update", map) == 1);
			userscriptRecord.overrideRunAt = (String) map.get("override_run_at");
			// Unlike the Map constructor, this path reads override_no_frames through
			// ViewUtils.toNumber instead of the -1 rule, and takes the string columns as stored.
			userscriptRecord.overrideNoFrames = ViewUtils.toNumber(map.get("override_no_frames")).intValue();
			userscriptRecord.overrideUpdateUrl = (String) map.get("override_update_url");
			userscriptRecord.overrideInjectInto = (String) map.get("override_inject_into");
			userscriptRecord.content = (String) map.get("content");
			return userscriptRecord;
		}
		return null;
	}

	public final ChangeSet getChangesSince(String userId, Long sinceToken, Long maxLocalId) {
		// Only rows whose change_token is above sinceToken are considered.
		ArrayList<Map> query = store.query("SELECT * FROM sync_userscripts WHERE user_id = ? AND change_token > ?;", new Object[]{userId, sinceToken});
		ChangeSet changeSet = new ChangeSet(6);
		for (Map map : query) {
			UserscriptRecord userscriptRecord = new UserscriptRecord(map);
			// Rows are split by localId: one above maxLocalId counts as updated, and one at or
			// below it goes to deleted or unchanged by its flag. With maxLocalId 10, a row with id
			// 12 and an empty url is dropped entirely under the NONE plan, while a deleted row
			// with id 5 lands in deleted.
			if (userscriptRecord.id > maxLocalId.longValue()) {
				// Records without a url are only synced outside the NONE plan
				if (userscriptRecord.url.length() > 0) {
					((List) changeSet.inserts).add(userscriptRecord);
				} else if (UserSession.getInstance().plan != HandoffStates.NONE) {
					((List) changeSet.inserts).add(userscriptRecord);
				}
			} else if (userscriptRecord.deleted) {
				((List) changeSet.deleted).add(userscriptRecord);
			} else {
				((List) changeSet.updates).add(userscriptRecord);
			}
		}
		return changeSet;
	}

	public final void insertUserScript(UserscriptRecord userscriptRecord) {
		// A second insert for an existing record_id and user_id pair violates the unique index.
		// autoUpdate must be non-null, since it is unboxed here.
		store.execute("INSERT INTO sync_userscripts(record_id,black_list_json,white_list_json,url,create_time,update_time,change_token,name,deleted,user_id,us_id,auto_update,override_run_at,override_no_frames,override_update_url,override_inject_into,content) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{userscriptRecord.recordId, BaseDao.gson.toJson(userscriptRecord.blackList), BaseDao.gson.toJson(userscriptRecord.whiteList), userscriptRecord.url, Long.valueOf(userscriptRecord.createTime.getTime()), Long.valueOf(userscriptRecord.updateTime.getTime()), userscriptRecord.changeToken, userscriptRecord.name, true == userscriptRecord.deleted ? 1 : 0, userscriptRecord.userId, userscriptRecord.usId, true != userscriptRecord.autoUpdate.booleanValue() ? 0 : 1, userscriptRecord.overrideRunAt, userscriptRecord.overrideNoFrames, userscriptRecord.overrideUpdateUrl, userscriptRecord.overrideInjectInto, userscriptRecord.content});
	}

	public final void updateUserScript(UserscriptRecord userscriptRecord) {
		// Rows are matched by record_id and user_id. create_time is not in the SET list, so the
		// stored creation time survives every update.
		store.execute("UPDATE sync_userscripts SET black_list_json=?,white_list_json=?,url=?,update_time=?,change_token=?,name=?,deleted=?,us_id=?,auto_update=?,override_run_at=?,override_no_frames=?,override_update_url=?,override_inject_into=?,content=? WHERE record_id=? AND user_id=?", new Object[]{BaseDao.gson.toJson(userscriptRecord.blackList), BaseDao.gson.toJson(userscriptRecord.whiteList), userscriptRecord.url, Long.valueOf(userscriptRecord.updateTime.getTime()), userscriptRecord.changeToken, userscriptRecord.name, true != userscriptRecord.deleted ? 0 : 1, userscriptRecord.usId, true != userscriptRecord.autoUpdate.booleanValue() ? 0 : 1, userscriptRecord.overrideRunAt, userscriptRecord.overrideNoFrames, userscriptRecord.overrideUpdateUrl, userscriptRecord.overrideInjectInto, userscriptRecord.content, userscriptRecord.recordId, userscriptRecord.userId});
	}

	// The name UserScript uses for insertUserScript.
	public final void insert(UserscriptRecord userscriptRecord) {
		insertUserScript(userscriptRecord);
	}

	public UserscriptDao(Database database) {
		super(database);
	}
}
