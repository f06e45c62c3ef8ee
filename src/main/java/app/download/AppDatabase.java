package app.download;

import database.Database;

import app.filter2.FilterDao;

import app.userscript.SyncRecordDao;

import storage.DatabaseConfig;

public final class AppDatabase extends Database {

public AppDatabase(DatabaseConfig conf) {
    super(conf);
}

public SyncRecordDao getTaskDao() {
    return new SyncRecordDao(this);
}

public DirectoryDao getDirectoryDao() {
    return new DirectoryDao(this);
}

public FilterDao getHistoryDao() {
    return new FilterDao(this);
}
}
