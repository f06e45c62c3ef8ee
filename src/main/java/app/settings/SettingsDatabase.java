/*
 * Database subclass; BrowserUaDao and SearchEngineDao seed default rows only into instances of
 * this type.
 */
package app.settings;

import app.storage.DbConfig;
import db.Database;

public final class SettingsDatabase extends Database {
    public SettingsDatabase(DbConfig helper) {
        super(helper);
    }
}
