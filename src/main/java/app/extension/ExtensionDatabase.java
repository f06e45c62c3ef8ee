package app.extension;

import database.DatabaseDialect;
import sqlite.Database;

public final class ExtensionDatabase extends Database {

    public ExtensionDatabase(DatabaseDialect dialect) {
        super(dialect);
    }
}
