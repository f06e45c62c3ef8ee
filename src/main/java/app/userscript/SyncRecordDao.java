/*
 * Stores code snippets in the SQLite codes table, keyed by uuid, us_id and user_id, while the text
 * itself lives in resource files. insertCode writes the file and then a row with empty content.
 * The readers fall back to that file whenever a row's content is empty. concatenateContents joins
 * type 0 rows into one text, and getCodeMap collects type 1 rows by key.
 */
package app.userscript;

import Q7.j;

import T7.h_2;

import app.util.FlagUtil;
import db.Database;
import app.action.ExtensionFiles;
import context.AppContext;
import app.util.PathUtils;
import app.storage.BaseDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SyncRecordDao extends BaseDao {
	@Override
	public final void onReady() {
		// The table is created only when sqlite_master lacks it, so onReady can run on every open.
		ArrayList list = store.query("SELECT name FROM sqlite_master WHERE type='table' AND name='codes';", new Object[0]);
		if (list.size() == 0) {
			store.execute("CREATE TABLE codes (uuid varchar(64), content TEXT, url TEXT, type INTEGER, us_id varchar(64), user_id varchar(64), key TEXT, PRIMARY KEY (uuid, us_id, user_id));", new Object[0]);
		}
	}

	public final int deleteCodes(String userId, String usId) {
		String pathSegment = PathUtils.getPathSegment(usId);
		h_2.e(userId, "userId");
		h_2.e(pathSegment, "type");
		StringBuilder sb = new StringBuilder();
		// Builds files/resource/<userId>/<segment>/ under the app's files dir, using the same
		// usId-derived segment that insertCode writes into, and passes it to j.D before the rows
		// are deleted.
		sb.append(AppContext.getContext().getFilesDir().getPath());
		sb.append("/resource/");
		sb.append(userId);
		sb.append("/");
		sb.append(pathSegment);
		sb.append("/");
		j.D(new File(sb.toString()));
		return store.execute("DELETE FROM codes WHERE user_id = ? AND us_id = ?", new Object[]{userId, usId});
	}

	public final void insertCode(CodeRecord codeRecord) {
		// The content goes to a resource file; the row keeps an empty content column
		ExtensionFiles.saveResourceFile(codeRecord.userId, PathUtils.getPathSegment(codeRecord.usId), codeRecord.content, codeRecord.uuid);
		store.execute("INSERT INTO codes(uuid, key, content, url, type, us_id, user_id) values(?,?,?,?,?,?,?)", new Object[]{codeRecord.uuid, codeRecord.key, "", codeRecord.url, FlagUtil.encodeType(codeRecord.type), codeRecord.usId, codeRecord.userId});
	}

	public final String concatenateContents(String userId, String usId) {
		// Each row adds a newline, //url, a newline, its content and a newline: url a.js with
		// content f() gives those five pieces in that order. A row with null content gets only the
		// header and the trailing newline.
		ArrayList<Map> query = store.query("SELECT uuid, url,content FROM codes WHERE user_id = ? AND us_id = ? AND type = ?;", new Object[]{userId, usId, 0});
		StringBuilder sb = new StringBuilder();
		for (Map map : query) {
			sb.append(String.format("\n//%s\n", new Object[]{map.get("url")}));
			String content = (String) map.get("content");
			if (content != null) {
				if (!content.isEmpty()) {
					sb.append(content);
				} else {
					content = ExtensionFiles.readResourceFile(userId, PathUtils.getPathSegment(usId), (String) map.get("uuid"));
					sb.append(content);
				}
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	public final HashMap getCodeMap(String userId, String usId) {
		// A later row with the same key replaces an earlier one in the map, and rows with null
		// content are skipped.
		ArrayList<Map> query = store.query("SELECT uuid,key,content FROM codes WHERE user_id = ? AND us_id = ? AND type = ?;", new Object[]{userId, usId, 1});
		HashMap hashMap = new HashMap();
		for (Map map : query) {
			String content = (String) map.get("content");
			if (content != null) {
				if (!content.isEmpty()) {
					hashMap.put((String) map.get("key"), content);
				} else {
					String readResourceFile = ExtensionFiles.readResourceFile(userId, PathUtils.getPathSegment(usId), (String) map.get("uuid"));
					hashMap.put((String) map.get("key"), readResourceFile);
				}
			}
		}
		return hashMap;
	}

	public SyncRecordDao(Database database) {
		super(database);
	}
}
