/*
 * A Database subclass whose getters each wrap this database in a new DAO instance; getTaskDao
 * returns a SyncRecordDao and getHistoryDao returns a FilterDao.
 */
package app.download;

import db.Database;

import app.filter2.FilterDao;

import app.userscript.SyncRecordDao;

import app.storage.DbConfig;

public final class AppDatabase extends Database {

public AppDatabase(DbConfig conf) {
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
