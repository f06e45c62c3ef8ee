/*
 * Manages the rules_tag table, keyed by uuid and user_id, which stores tag rule text with its
 * status and record id. createTables builds the table when it is absent, then runs upgrade steps
 * driven by the database's upgrade state. The find methods turn rows into RuleTagDraft objects
 * marked as tag rules, or return a bare rule string. findByUserAndRule finds the uuid by rule text
 * and then reloads the row through findByUserAndUuid.
 */
package app.rules;

import app.web.Md5Util;
import app.web.ViewUtils;

import app.storage.BaseDao;
import storage.ConnectionState;

import db.Database;

import app.filter.RuleManager;

import java.util.ArrayList;
import java.util.Map;

public final class RuleTagDaoFactory extends BaseDao {
    @Override
    public final void createTables() {
        Database database = this.database;
        if (database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='rules_tag';", new Object[0]).isEmpty()) {
            database.execute("CREATE TABLE rules_tag (rule TEXT, uuid varchar(64), user_id varchar(64), record_id varchar(64), status INTEGER, create_time DOUBLE, PRIMARY KEY (uuid,user_id));", new Object[0]);
            database.execute("CREATE INDEX idx_rules_tag_rule ON rules_tag(rule)", new Object[0]);
        }
        ConnectionState status = (ConnectionState) database.upgradeState;
        if (status.upgraded) {
            int oldVersion = status.oldVersion;
            // An upgrade from below version 3 adds a user_id index. An upgrade from exactly 30
            // drops and recreates the table empty, guarded by the shared rulesDirty flag, which is
            // a different flag from the one FixedRulesTable uses.
            if (oldVersion < 3) {
                database.execute("CREATE INDEX idx_rules_tag_user_id ON rules_tag(user_id)", new Object[0]);
            } else if (oldVersion == 30 && !RuleManager.getInstance().rulesDirty) {
                // Rebuild the table once when upgrading from version 30
                database.execute("DROP TABLE IF EXISTS rules_tag;", new Object[0]);
                database.execute("CREATE TABLE rules_tag (rule TEXT, uuid varchar(64), user_id varchar(64), record_id varchar(64), status INTEGER, create_time DOUBLE, PRIMARY KEY (uuid,user_id));", new Object[0]);
                database.execute("CREATE INDEX idx_rules_tag_rule ON rules_tag(rule)", new Object[0]);
                // Once the flag is set, the rebuild is skipped for the rest of the process.
                RuleManager.getInstance().rulesDirty = true;
            }
        }
    }

    public final RuleTagDraft findByUserAndUuid(String uid, String rid) {
        ArrayList g = database.query("SELECT * FROM rules_tag WHERE user_id = ? AND uuid = ?;", new Object[]{uid, rid});
        if (g.size() > 0) {
            Map row = (Map) g.get(0);
            RuleTagDraft ruleTagDraft = new RuleTagDraft();
            ruleTagDraft.uuid = (String) row.get("uuid");
            ruleTagDraft.status = RuleTagStatus.fromValue(ViewUtils.toInteger(row.get("status")).intValue());
            ruleTagDraft.userId = (String) row.get("user_id");
            ruleTagDraft.recordId = (String) row.get("record_id");
            // ruleType is always the MD5 of "__Tag__", the value RuleTagDraft checks to send its
            // writes to the tag database. rule and ruleId are not filled here.
            ruleTagDraft.ruleType = Md5Util.md5("__Tag__");
            return ruleTagDraft;
        }
        return null;
    }

    /** The tag rule with this rule text for the user, or null. */
    public final RuleTagDraft findByUserAndRule(String uid, String rule) {
        ArrayList g = database.query("SELECT * FROM rules_tag WHERE user_id = ? AND rule = ?;", new Object[]{uid, rule});
        if (g.size() > 0) {
            Map row = (Map) g.get(0);
            // Reloading by uuid fills the other fields, and rule is copied in afterwards because
            // findByUserAndUuid leaves it unset. If that reload finds nothing, null is returned.
            RuleTagDraft ruleTagDraft = findByUserAndUuid(uid, (String) row.get("uuid"));
            if (ruleTagDraft != null) {
                ruleTagDraft.rule = rule;
            }
            return ruleTagDraft;
        }
        return null;
    }

    /**
     * Matches uuid across all users and returns the rule of the first row returned, or null when
     * no row matches.
     */
    public final String findRuleByUuid(String uuid) {
        ArrayList g = database.query("SELECT rule FROM rules_tag WHERE uuid = ?;", new Object[]{uuid});
        if (g.size() > 0) {
            return (String) ((Map) g.get(0)).get("rule");
        }
        return null;
    }

    public RuleTagDaoFactory(Database database) {
        super(database);
    }

}
