package app.compat;

import account.user.UserSession;

import app.data.apps.SyncAppDao;
import app.filter2.SyncFilterDao;
import app.rules.RuleTagDao;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;

import db.Database;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * What the pull task (KindPullTask) and the push task (KindPushTask) of one sync kind share: the
 * endpoints' path, its database and sync table, its UserSession tokens and the query of the local
 * changes since the last remote token.
 */
public enum SyncKind {
    APP("/app", "app", "sync_apps", DatabaseProvider::homeDb, SyncAppDao::new,
            s -> s.appRemoteChangeToken, s -> s.appRemoteMaxId,
            (db, s) -> new SyncAppDao(db).queryChanges(s.currentUserId, s.appRemoteChangeToken, s.appLocalMaxId)),
    FILTER("/filter", "filter", "sync_filters", DatabaseProvider::filterDb, SyncFilterDao::new,
            s -> s.filterRemoteChangeToken, s -> s.filterRemoteMaxId,
            (db, s) -> new SyncFilterDao(db).getChangesSince(s.currentUserId, s.filterRemoteChangeToken, s.filterLocalMaxId)),
    RULE_TAG("/filter/rule-tag", "rule_tag", "sync_rules_tag", DatabaseProvider::ruleTagDb, RuleTagDao::new,
            s -> s.ruleTagRemoteChangeToken, s -> s.ruleTagRemoteMaxId,
            (db, s) -> new RuleTagDao(db).getChanges(s.currentUserId, s.ruleTagRemoteChangeToken, s.ruleTagLocalMaxId));

    /** The endpoints are path + "/pull" and path + "/push". */
    public final String path;
    /** Prefix of the token keys a pull returns for UserSession ("app" gives app_remote_change_token). */
    public final String tokenKey;
    public final String syncTable;
    public final Supplier<? extends Database> database;
    /** Opens the sync table's DAO, which creates the table when it is missing. */
    public final Function<Database, ?> dao;
    public final Function<UserSession, Long> remoteChangeToken;
    public final Function<UserSession, Long> remoteMaxId;
    public final BiFunction<Database, UserSession, ChangeSet> localChanges;

    SyncKind(String path, String tokenKey, String syncTable, Supplier<? extends Database> database, Function<Database, ?> dao,
             Function<UserSession, Long> remoteChangeToken, Function<UserSession, Long> remoteMaxId,
             BiFunction<Database, UserSession, ChangeSet> localChanges) {
        this.path = path;
        this.tokenKey = tokenKey;
        this.syncTable = syncTable;
        this.database = database;
        this.dao = dao;
        this.remoteChangeToken = remoteChangeToken;
        this.remoteMaxId = remoteMaxId;
        this.localChanges = localChanges;
    }
}
