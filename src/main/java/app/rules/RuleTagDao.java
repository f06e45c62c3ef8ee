/*
 * Reads and writes the sync_rules_tag table, whose rows are keyed by record_id and user_id and
 * carry a change token and a deleted flag. Rows are mapped to and from RuleTagEntity objects.
 * getChanges sorts the rows newer than a token into the created, deleted and updated lists of a
 * ChangeSet. The update methods rewrite status, token, deleted and update time in place. The other
 * methods assume the table made by createTables exists.
 */
package app.rules;

import android.support.v4.media.c_2;

import app.web.ChangeSet;
import app.web.ViewUtils;

import app.storage.BaseDao;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.compat.ChangeRecord;

public final class RuleTagDao extends BaseDao {
    @Override
    public final void createTables() {
        Database database = this.database;
        if (database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='sync_rules_tag';", new Object[0]).isEmpty()) {
            database.execute("CREATE TABLE sync_rules_tag (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, record_id varchar(64), user_id varchar(64), rule_id varchar(64),rule TEXT, change_token INTEGER, create_time DOUBLE, update_time DOUBLE, status INTEGER, deleted INTEGER);", new Object[0]);
            // The unique index allows at most one row per record and user pair, so reading only
            // the first match in findByUserAndRecord loses nothing.
            database.execute("CREATE UNIQUE INDEX idx_record_id_user_id ON sync_rules_tag(record_id,user_id);", new Object[0]);
            database.execute("CREATE INDEX idx_change_token ON sync_rules_tag(change_token);", new Object[0]);
        }
    }

    /**
     * Runs the same UPDATE as update for every entity in one batch, but takes update_time from
     * each entity instead of c_2.h(). The list must be an ArrayList of RuleTagEntity, since both
     * are cast. An empty list returns 0 without touching the database.
     */
    public final int updateAll(List list) {
        if (((ArrayList) list).isEmpty()) {
            return 0;
        }

        ArrayList arrayList = new ArrayList();

        for (Object obj : (ArrayList<?>) list) {
            RuleTagEntity entity = (RuleTagEntity) obj;

            // Values must follow the placeholder order: the four SET values first, then user_id
            // and record_id for the WHERE clause.
            arrayList.add(new Object[]{
                    entity.status.value,
                    entity.changeToken,
                    entity.deleted ? 1 : 0,
                    entity.updateTime.getTime(),
                    entity.userId,
                    entity.recordId
            });
        }

        return database.executeBatch("UPDATE sync_rules_tag SET status = ?, change_token = ? , deleted = ?, update_time = ? WHERE user_id = ? AND record_id = ?;", arrayList);
    }

    public final RuleTagEntity findByUserAndRecord(String userId, String recordId) {
        ArrayList g = database.query("SELECT * FROM sync_rules_tag WHERE user_id= ? AND record_id = ?;", new Object[]{userId, recordId});
        if (!g.isEmpty()) {
            Map data = (Map) g.get(0);
            RuleTagEntity ruleTagEntity = new RuleTagEntity();
            ruleTagEntity.recordId = (String) data.get("record_id");
            ruleTagEntity.userId = (String) data.get("user_id");
            ruleTagEntity.rule = (String) data.get("rule");
            ruleTagEntity.ruleId = (String) data.get("rule_id");
            ruleTagEntity.changeToken = c_2.j("change_token", data);
            ruleTagEntity.createTime = new Date(c_2.g("create_time", data));
            ruleTagEntity.updateTime = new Date(c_2.g("update_time", data));
            ruleTagEntity.deleted = c_2.e("deleted", data) == 1;
            // Because status goes through fromValue, any stored value other than -1 or 0 reads
            // back as Enable.
            ruleTagEntity.status = RuleTagStatus.fromValue(ViewUtils.toInteger(data.get("status")).intValue());
            return ruleTagEntity;
        } else {
            return null;
        }
    }

    /**
     * Selects the user's rows whose change_token is strictly greater than changeToken. A record
     * whose id is above localId counts as created, whatever its deleted flag. Otherwise deleted
     * records go to deleted and the rest to updated. For example, with localId 10, a deleted
     * record with id 12 lands in created and a live record with id 7 lands in updated. localId
     * must not be null, since the comparison unboxes it.
     */
    public final ChangeSet getChanges(String userId, Long changeToken, Long localId) {
        ArrayList g = database.query("SELECT * FROM sync_rules_tag WHERE user_id = ? AND change_token > ?;", new Object[]{userId, changeToken});
        ChangeSet changeSet = new ChangeSet(6);
        for (Map map : (ArrayList<Map>) g) {
            ChangeRecord changeRecord = new RuleTagEntity(map);
            if (changeRecord.id > localId) {
                ((ArrayList) changeSet.created).add(changeRecord);
            } else if (changeRecord.deleted) {
                ((ArrayList) changeSet.deleted).add(changeRecord);
            } else {
                ((ArrayList) changeSet.updated).add(changeRecord);
            }
        }
        return changeSet;
    }

    /**
     * create_time and update_time both come from c_2.h() rather than from the entity's own Date
     * fields, and id is assigned by AUTOINCREMENT.
     */
    public final void insert(RuleTagEntity entity) {
        database.execute(
                "INSERT INTO sync_rules_tag (record_id,user_id,rule,rule_id,change_token, create_time, update_time, deleted,status) VALUES (?,?,?,?,?,?,?,?,?);",
                new Object[]{
                        entity.recordId,
                        entity.userId,
                        entity.rule,
                        entity.ruleId,
                        entity.changeToken,
                        c_2.h(),
                        c_2.h(),
                        entity.deleted ? 1 : 0,
                        entity.status.value
                }
        );
    }

    /**
     * Changes only status, change_token, deleted and update_time on the row matching userId and
     * recordId, leaving rule and rule_id as stored. If no row matches, nothing changes.
     */
    public final void update(RuleTagEntity entity) {
        database.execute(
                "UPDATE sync_rules_tag SET status = ?, change_token = ? , deleted = ?, update_time = ? WHERE user_id = ? AND record_id = ?;",
                new Object[]{
                        entity.status.value,
                        entity.changeToken,
                        entity.deleted ? 1 : 0,
                        c_2.h(),
                        entity.userId,
                        entity.recordId
                }
        );
    }

    public RuleTagDao(Database database) {
        super(database);
    }
}
