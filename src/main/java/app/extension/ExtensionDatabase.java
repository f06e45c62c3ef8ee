/*
 * Database type for extension storage; it forwards its config unchanged to Database.
 */
package app.extension;

import app.storage.DbConfig;
import db.Database;

public final class ExtensionDatabase extends Database {

    public ExtensionDatabase(DbConfig dialect) {
        super(dialect);
    }
}
