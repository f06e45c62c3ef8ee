/*
 * Keeps per-user trusted-site sync records in the sync_trusted_sites SQLite table, with deletion
 * marked by a 0/1 deleted column. The table is created on demand. Live rows can be inserted and
 * looked up, sync state is written back in one batch, and rows changed after a token are sorted
 * into three groups.
 */
package app.filter2;

import android.support.v4.media.c_2;

import app.storage.BaseDao;

import db.Database;

import app.web.ChangeSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TrustedSiteDao extends BaseDao {
    public TrustedSiteDao(Database database) {
        super(database);
    }

    @Override
    public final void createTables() {
        // The sqlite_master check makes repeated calls harmless; the two indexes are created only
        // together with a new table.
        if (this.database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='sync_trusted_sites';", new Object[0]).isEmpty()) {
            this.database.execute("CREATE TABLE sync_trusted_sites (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, record_id varchar(64), user_id varchar(64), domain TEXT, change_token INTEGER, create_time DOUBLE, update_time DOUBLE, deleted INTEGER);", new Object[0]);
            // The unique index allows one row per (record_id, user_id) pair, so inserting the same
            // pair again violates the constraint.
            this.database.execute("CREATE UNIQUE INDEX idx_record_id_user_id ON sync_trusted_sites(record_id,user_id)", new Object[0]);
            this.database.execute("CREATE INDEX idx_change_token ON sync_trusted_sites(change_token)", new Object[0]);
        }
    }

    public final void insert(TrustedSite trustedSite) {
        // The boolean deleted is stored as 1 or 0.
        this.database.execute("INSERT INTO sync_trusted_sites (record_id,user_id,domain,change_token, create_time, update_time, deleted) VALUES (?,?,?,?,?,?,?);", new Object[]{trustedSite.recordId, trustedSite.userId, trustedSite.domain, trustedSite.changeToken, c_2.h(), c_2.h(), Integer.valueOf(trustedSite.deleted ? 1 : 0)});
    }

    public final TrustedSite findByUserAndDomain(String string, String string2) {
        ArrayList<Map<String, Object>> arrayList = this.database.query("SELECT * FROM sync_trusted_sites WHERE user_id=? AND domain = ? AND deleted = 0;", new Object[]{string, string2});
        // If several live rows match, only the first one the query returns is used; no match
        // yields null.
        if (arrayList.size() > 0) {
            return TrustedSiteDao.fromMap(arrayList.get(0));
        }
        return null;
    }

    public final List findByUser(String string) {
        ArrayList<Map<String, Object>> arrayList = this.database.query("SELECT * FROM sync_trusted_sites WHERE user_id=? AND deleted = 0;", new Object[]{string});
        ArrayList<TrustedSite> arrayList2 = new ArrayList<TrustedSite>();
        Iterator<Map<String, Object>> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            arrayList2.add(TrustedSiteDao.fromMap(iterator.next()));
        }
        return arrayList2;
    }

    public final int updateSyncState(List<TrustedSite> list) {
        // The list must be an ArrayList or the cast throws ClassCastException; an empty list
        // returns 0 without touching the database.
        ArrayList<TrustedSite> sites = (ArrayList<TrustedSite>) list;
        if (sites.size() == 0) {
            return 0;
        }
        ArrayList<Object[]> arrayList = new ArrayList<Object[]>();
        for (TrustedSite trustedSite : sites) {
            // Values follow the placeholder order: change_token, deleted, update_time in
            // milliseconds, then user_id and record_id to pick the row.
            arrayList.add(new Object[]{trustedSite.changeToken, trustedSite.deleted ? 1 : 0, trustedSite.updateTime.getTime(), trustedSite.userId, trustedSite.recordId});
        }
        return this.database.executeBatch("UPDATE sync_trusted_sites SET change_token = ? , deleted = ?, update_time = ? WHERE user_id = ? AND record_id = ?;", arrayList);
    }

    public final ChangeSet getChangesSince(String string, Long l, Long l2) {
        // Unlike the finders, this query includes deleted rows, so deletions appear in the result.
        ArrayList<Map<String, Object>> arrayList = this.database.query("SELECT * FROM sync_trusted_sites WHERE user_id = ? AND change_token > ?;", new Object[]{string, l});
        ChangeSet changeSet = new ChangeSet(6);
        for (Map<String, Object> map : arrayList) {
            TrustedSite trustedSite = new TrustedSite(map);
            // Rows whose id is above l2 go to first whatever their deleted flag; of the rest,
            // deleted rows go to third and live ones to second. With l2 = 10, a deleted id 12 goes
            // to first, a deleted id 5 to third and a live id 5 to second. A null l2 fails on
            // unboxing.
            if (trustedSite.id > (long)l2) {
                ((ArrayList)changeSet.first).add(trustedSite);
                continue;
            }
            if (trustedSite.deleted) {
                ((ArrayList)changeSet.third).add(trustedSite);
                continue;
            }
            ((ArrayList)changeSet.second).add(trustedSite);
        }
        return changeSet;
    }

    public static TrustedSite fromMap(Map<String, Object> map) {
        // deleted is not read from the map; the finders that use fromMap select only rows with
        // deleted = 0.
        TrustedSite trustedSite = new TrustedSite();
        trustedSite.id = c_2.e("id", map);
        trustedSite.recordId = (String)map.get("record_id");
        trustedSite.userId = (String)map.get("user_id");
        trustedSite.domain = (String)map.get("domain");
        trustedSite.changeToken = c_2.j("change_token", map);
        trustedSite.createTime = new Date(c_2.g("create_time", map));
        trustedSite.updateTime = new Date(c_2.g("update_time", map));
        return trustedSite;
    }
}
