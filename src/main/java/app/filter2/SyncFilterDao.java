/*
 * Stores sync_filters rows that track each filter's sync state. ensureSchema creates the table
 * with a unique (record_id, user_id) index and an index on change_token. getChangesSince reads
 * rows past a token and sorts them into added, deleted and updated. updateSyncFilters and
 * insertSyncFilter write rows back.
 */
package app.filter2;

import app.storage.BaseDao;
import db.Database;
import app.web.ChangeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SyncFilterDao extends BaseDao {

    public SyncFilterDao(Database database) {
        super(database);
    }

    @Override
    public final void ensureSchema() {
        Object[] args = new Object[]{};
        Database db = database;
        ArrayList dl = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='sync_filters';", args);
        if (dl.isEmpty()) {
            db.execute("CREATE TABLE sync_filters (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, record_id varchar(64), user_id varchar(64), filter_id varchar(64),name TEXT, url TEXT, change_token INTEGER, deleted INTEGER, type INTEGER, create_time DOUBLE, update_time DOUBLE);", new Object[]{});
            // Because of this unique index, a second row for the same record and user fails to
            // insert, which is why callers delete the old row first.
            db.execute("CREATE UNIQUE INDEX sync_filters_idx_record_id_user_id ON sync_filters(record_id,user_id)", new Object[]{});
            db.execute("CREATE INDEX sync_filters_idx_change_token ON sync_filters(change_token)", new Object[]{});
        }
    }

    /**
     * Rows with change_token above changeToken are split by the record's id. An id above
     * lastChangeToken counts as added; otherwise a deleted row counts as deleted and the rest as
     * updated. Example: with changeToken 10 and lastChangeToken 5, a row with token 12 and id 7 is
     * added, and a deleted row with token 11 and id 3 is deleted.
     */
    public ChangeSet getChangesSince(String userId, Long changeToken, Long lastChangeToken) {
        Object[] args = new Object[]{userId, changeToken};
        ArrayList dl = database.query("SELECT * FROM sync_filters WHERE user_id = ? AND change_token > ?;", args);
        ChangeSet rl = new ChangeSet(6);
        for (Object obj: dl) {
            SyncFilter record = new SyncFilter(((Map) obj));
            if (record.id > lastChangeToken) {
                ((ArrayList) rl.added).add(record);
            } else if (record.deleted) {
                ((ArrayList) rl.deleted).add(record);
            } else {
                ((ArrayList) rl.updated).add(record);
            }
        }
        return rl;
    }

    public int updateSyncFilters(List filters) {
        // An empty list skips the batch and returns 0.
        if (filters.isEmpty()) return 0;
        ArrayList args = new ArrayList();
        for (Object o: filters){
            // Argument order follows the SET columns, then the WHERE key. filter_id, type and
            // create_time are not changed by this update.
            args.add(new Object[]{((SyncFilter) o).name, (((SyncFilter) o).url), (((SyncFilter) o).changeToken), (((SyncFilter) o).deleted)?1:0, (((SyncFilter) o).updateTime.getTime()), (((SyncFilter) o).userId), (((SyncFilter) o).recordId)});
        }
        return database.executeBatch("UPDATE sync_filters SET name = ?, url = ?, change_token = ? , deleted = ?, update_time = ? WHERE user_id = ? AND record_id = ?;", args);
    }


    public void insertSyncFilter(SyncFilter record) {
        Object[] args = new Object[]{record.recordId, record.userId, record.filterId, record.name, (record.url), record.changeToken, (record.createTime.getTime()), (record.updateTime.getTime()), record.deleted?1:0, record.type.value};
        database.execute("INSERT INTO sync_filters (record_id,user_id,filter_id,name,url,change_token, create_time, update_time, deleted, type) VALUES (?,?,?,?,?,?,?,?,?,?)", args);
    }


}
