package app.settings;

import dao.DatabaseHelper;
import sqlite.Database;

public final class SettingsDatabase extends Database {
    public SettingsDatabase(DatabaseHelper helper) {
        super(helper);
    }
}
