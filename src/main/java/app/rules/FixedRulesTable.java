/*
 * Sets up the rules_fixed table on a given database. It creates the table and its rule index when
 * sqlite_master has no entry for it, then runs steps keyed to the version being upgraded from. The
 * existence check runs under a class-wide lock. The upgrade steps read the database's upgrade
 * state and a flag on the shared RuleManager instance.
 */
package app.rules;

import app.storage.BaseDao;
import storage.ConnectionState;

import db.Database;

import app.filter.RuleManager;

public final class FixedRulesTable extends BaseDao {

    public FixedRulesTable(Database database) {
        super(database);
    }

    @Override
    public final void createTables() {
        Database database = this.database;
        // The rule-manager thread and the main thread both open this table at start: one creates it at a time.
        synchronized (FixedRulesTable.class) {
            if (database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='rules_fixed';", new Object[0]).isEmpty()) {
                database.execute("DROP TABLE IF EXISTS rules_fixed", new Object[0]);
                database.execute("CREATE TABLE rules_fixed (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, rule TEXT, status INTEGER, filter_id varchar(16));", new Object[0]);
                database.execute("CREATE INDEX idx_rules_fixed_rule ON rules_fixed(rule)", new Object[0]);
            }
        }
        // upgradeState is cast to ConnectionState. An upgrade from below version 3 adds an index,
        // while an upgrade from exactly 30 drops the table and recreates it empty.
        ConnectionState status = (ConnectionState) database.upgradeState;
        if (status.upgraded) {
            int oldVersion = status.oldVersion;
            if (oldVersion < 3) {
                database.execute("CREATE INDEX idx_rules_fixed_uuid ON rules_fixed(uuid)", new Object[0]);
            } else if (oldVersion == 30 && !RuleManager.getInstance().rulesLoaded) {
                // Rebuild the table once when upgrading from version 30
                database.execute("DROP TABLE IF EXISTS rules_fixed", new Object[0]);
                database.execute("CREATE TABLE rules_fixed (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, rule TEXT, status INTEGER, filter_id varchar(16));", new Object[0]);
                database.execute("CREATE INDEX idx_rules_fixed_rule ON rules_fixed(rule)", new Object[0]);
                // Setting the shared flag makes later calls in the same process skip the rebuild,
                // even for another database.
                RuleManager.getInstance().rulesLoaded = true;
            }
        }
    }

    static {
        new RuleTableFactory();
    }
}
