/*
 * Reads the histories table of visited pages, keyed by uuid and user id, and turns its rows into
 * HistoryEntry objects through fromMap. The date queries widen a given day to clock bounds with
 * Calendar and compare them with create_time and update_time, which are stored as epoch
 * milliseconds. searchByUrl serves quick url lookups and returns at most five rows.
 */
package app.bookmarks;

import android.net.Uri;

import db.Database;

import app.web.ViewUtils;

import android.support.v4.media.c_2;

import app.storage.BaseDao;

import app.util.PathUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HistoryDao extends BaseDao {
    public HistoryDao(Database database) {
        super(database);
    }

    /**
     * Fills uuid, title, url, icon and the two times from a row. The url is passed through
     * Uri.decode, and user_info_json becomes extraInfo as a Map<String, Object>.
     */
    public static HistoryEntry fromMap(Map map) {
        HistoryEntry historyEntry = new HistoryEntry();
        historyEntry.iconUrl = "";
        new HashMap();
        historyEntry.createTime = new Date();
        historyEntry.updateTime = new Date();
        historyEntry.uuid = (String) map.get("uuid");
        historyEntry.title = (String) map.get("title");
        historyEntry.url = Uri.decode((String) map.get("url"));
        String str = (String) map.get("image_url");
        historyEntry.iconUrl = (String) map.get("icon_url");
        String str2 = (String) map.get("from");
        String str3 = (String) map.get("user_id");
        ViewUtils.toInteger(map.get("visited")).intValue();
        historyEntry.extraInfo = (Map) jsonHelper.fromJson((String) map.get("user_info_json"), new HistoryExtraToken().type);
        historyEntry.createTime = new Date(c_2.g("create_time", map));
        historyEntry.updateTime = new Date(c_2.g("update_time", map));
        ViewUtils.toInteger(map.get("image_width")).intValue();
        ViewUtils.toInteger(map.get("image_height")).intValue();
        ViewUtils.toInteger(map.get("is_append_domain")).intValue();
        return historyEntry;
    }

    /**
     * Like the bookmarks table, the table and its indexes are created only when sqlite_master does
     * not list it.
     */
    @Override // dao.BaseDao
    public final void createTables() {
        if (this.database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='histories';", new Object[0]).size() == 0) {
            this.database.execute("CREATE TABLE histories (uuid varchar(64), title TEXT, url TEXT, image_url TEXT, icon_url TEXT, description TEXT, user_id varchar(64), `from` TEXT, visited INTEGER, user_info_json TEXT, create_time DOUBLE, update_time DOUBLE,image_width INTEGER, image_height INTEGER, is_append_domain INTEGER, PRIMARY KEY (uuid, user_id));", new Object[0]);
            this.database.execute("CREATE INDEX histories_by_title ON histories(title)", new Object[0]);
            this.database.execute("CREATE INDEX histories_by_url ON histories(url)", new Object[0]);
        }
    }

    /**
     * Note the argument order: str is the user id and str2 is the uuid, and they are bound to the
     * query in reverse order.
     */
    public final boolean existsByUuid(String str, String str2) {
        return this.database.query("SELECT uuid FROM histories WHERE uuid = ? AND user_id = ?", str2, str).size() > 0;
    }

    /**
     * Returns every entry of user str created up to the end of the given day. Only hour, minute
     * and second are set, so the milliseconds come from date: 10:15:30.250 becomes 23:59:59.250 on
     * that day.
     */
    public final ArrayList findCreatedUntil(String str, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        ArrayList query = this.database.query("SELECT * FROM histories WHERE user_id = ? AND create_time <= ?;", str, Long.valueOf(calendar.getTime().getTime()));
        ArrayList arrayList = new ArrayList();
        Iterator it = query.iterator();
        while (it.hasNext()) {
            arrayList.add(fromMap((Map) it.next()));
        }
        return arrayList;
    }

    /**
     * Returns the entries updated within the given calendar day, newest first, leaving out rows
     * whose is_append_domain is not 0.
     */
    public final ArrayList findUpdatedOn(String str, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Fields 11, 12 and 13 are Calendar HOUR_OF_DAY, MINUTE and SECOND; the start bound also
        // keeps the input's milliseconds.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        Date time = calendar.getTime();
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        Date time2 = calendar.getTime();
        ArrayList query = this.database.query("SELECT * FROM histories WHERE user_id = ? AND update_time >= ? AND update_time <= ? AND is_append_domain = 0 ORDER BY update_time desc;", str, Long.valueOf(time.getTime()), Long.valueOf(time2.getTime()));
        ArrayList arrayList = new ArrayList();
        Iterator it = query.iterator();
        while (it.hasNext()) {
            arrayList.add(fromMap((Map) it.next()));
        }
        return arrayList;
    }

    public final ArrayList searchByUrl(String str, String str2) {
        // Returns up to five entries whose url contains str2, matched by a LIKE pattern between %
        // wildcards, with the most visited first. Only title, url and icon_url are selected.
        ArrayList query = this.database.query("SELECT title, url, icon_url FROM histories WHERE user_id = ? AND url like ? ORDER BY visited DESC limit 5", str, PathUtils.concat("%", str2, "%"));
        ArrayList arrayList = new ArrayList();
        Iterator it = query.iterator();
        while (it.hasNext()) {
            arrayList.add(fromMap((Map) it.next()));
        }
        return arrayList;
    }
}
