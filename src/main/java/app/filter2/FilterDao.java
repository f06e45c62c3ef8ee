/*
 * Reads and writes the filters table, which holds one row per (uuid, user_id) pair. Rows are
 * turned into Filter objects through fromMap and written back through positional argument arrays,
 * whose order must match each SQL column list. ensureSchema must run before the other methods: it
 * creates the table if sqlite_master lacks it. It then seeds an untagged tag row once per current
 * user and remembers this with a "Filters" flag in the settings database. The full listings sort
 * by descending pos, and saveFilter gives an update-or-insert on the primary key.
 */
package app.filter2;

import account.user.UserSession;
import android.support.v4.media.c_2;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import db.Database;
import app.settings.DefaultSettingsDao;
import app.web.Md5Util;
import app.ui.ToastUtils;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

    public final class FilterDao extends BaseDao {

        public static final int DB_VERSION = 0;

        public FilterDao(Database database) {
            super(database);
        }


        // 根据用户ID获取过滤器列表
        public ArrayList getFilters(String userId) {
            // Every row for the user becomes a Filter through fromMap; an unknown user gives an
            // empty list, not null.
            Object[] args = new Object[]{userId};
            ArrayList dl = database.query("SELECT * FROM filters WHERE user_id = ? ORDER BY pos desc;", args);

            ArrayList rl = new ArrayList();
            for (Object map: dl) {
                rl.add(fromMap((Map) map));
            }
            return rl;
        }

        // 找到用户ID和过滤器UUID对应的过滤器
        public Filter findFilter(String userId, String uuid) {
            // Returns null rather than throwing when the pair is missing. The (uuid, user_id)
            // primary key means at most one row can match.
            Object[] args = new Object[]{userId, uuid};
            ArrayList dl = database.query("SELECT * FROM filters WHERE user_id = ? AND uuid = ?;", args);

            if (!dl.isEmpty()) {
                return fromMap((Map) dl.get(0));
            }
            return null;
        }

        // 将Map转换为Filter对象
        public static Filter fromMap(Map map) {
            // Starts from a new Filter, so every column read here overwrites the constructor
            // default, including with null for text the row lacks. Integer flags become booleans
            // by comparing c_2.e's result with 1, so any other result reads as false.
            Filter filter = new Filter();

            filter.uuid = (String) map.get("uuid");
            filter.recordId = (String) map.get("record_id");
            filter.userId = (String) map.get("user_id");

            filter.title = (String) map.get("title");
            filter.downloadUrl = (String) map.get("download_url");

            filter.enable = c_2.e("enable",map) == 1;
            filter.active = c_2.e("active",map) == 1;

            filter.load = c_2.e("load",map) == 1;
            filter.expires = c_2.e("expires",map);

            filter.version = (String) map.get("version");
            filter.homepage = (String) map.get("homepage");

            // Decoded through FilterType.fromValue, paired with the type.value that insertFilter
            // and saveFilter write.
            filter.type = FilterType.fromValue(ToastUtils.toInteger(map.get("type")));

            // Turned back into Date objects; insertFilter stores them as getTime() epoch
            // milliseconds.
            filter.createTime = new Date(c_2.g("create_time", map));
            filter.updateTime = new Date(c_2.g("update_time", map));

            filter.totalRules = c_2.e("total_rules", map);
            filter.digest = (String) map.get("digest");

            filter.hasNewVersion = c_2.e("has_new_version", map) == 1;
            filter.cutRules = c_2.e("cut_rules", map);
            filter.hasIssue = c_2.e("has_issue", map) == 1;

            filter.pos = c_2.e("pos", map);

            return filter;
        }

        // 插入Filter对象
        public int insertFilter(Filter filter) {
            // The 20 values follow the same order as the column list of the INSERT below, so
            // adding a column means changing both together. type and both dates must be non-null,
            // or building this array throws. A second insert for an existing (uuid, user_id)
            // breaks the primary key, which is why saveFilter checks first.
            Object[] args = new Object[]{
                    filter.uuid,
                    filter.recordId,
                    filter.userId,

                    filter.title,
                    filter.downloadUrl,

                    filter.enable ? 1 : 0,
                    filter.active ? 1 : 0,

                    filter.load ? 1 : 0,
                    filter.expires,

                    filter.version,
                    filter.homepage,

                    filter.type.value,

                    filter.createTime.getTime(),
                    filter.updateTime.getTime(),

                    filter.totalRules,
                    filter.digest,

                    filter.hasNewVersion ? 1 : 0,
                    filter.cutRules,
                    filter.hasIssue ? 1 : 0,

                    filter.pos
            };
            return database.execute("INSERT INTO filters(uuid, record_id, user_id, title,download_url, enable, active, load, expires, version, homepage, type , create_time, update_time,total_rules,digest,has_new_version,cut_rules,has_issue,pos) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", args);
        }

        // 保存Filter对象
        public void saveFilter(Filter filter) {
            // Probes for the row before writing, so an existing filter is updated instead of
            // hitting the primary key.
            Object[] args = new Object[]{filter.userId, filter.uuid};
            Database db = database;
            ArrayList localAppsJson = db.query("SELECT uuid FROM filters WHERE user_id = ? AND uuid = ?;", args);
            if (!localAppsJson.isEmpty()) {
                // The UPDATE leaves record_id, create_time, cut_rules and has_issue untouched, so
                // those keep their stored values. update_time comes from c_2.h() rather than
                // filter.updateTime. The last two arguments are the key for the WHERE clause.
                db.execute("UPDATE filters SET title = ?,download_url=?,enable=?,active=?,load=?,expires=?,version=?,homepage=?,type=?,total_rules=?,update_time=?,digest=?,has_new_version=?,pos=? WHERE user_id=? AND uuid=?", new Object[]{filter.title,
                        filter.downloadUrl,
                        filter.enable ? 1 : 0,
                        filter.active ? 1 : 0,
                        filter.load ? 1 : 0,
                        filter.expires,
                        filter.version,
                        filter.homepage,
                        filter.type.value,
                        filter.totalRules, c_2.h(),
                        filter.digest,
                        filter.hasNewVersion ? 1 : 0,
                        filter.pos,
                        filter.userId,
                        filter.uuid
                });
            } else {
                // For a new filter, every column, including record_id and create_time, comes from
                // the object.
                insertFilter(filter);
            }
        }

        // 获取用户ID对应的活动过滤器UUID列表
        public ArrayList getActiveUuids(String userId) {
            Object[] args = new Object[]{userId};
            // active is stored as 1 or 0, so only filters switched on are listed. There is no
            // ORDER BY, so the order is not fixed.
            ArrayList dl = database.query("SELECT uuid FROM filters WHERE user_id = ? AND active = 1;", args);

            ArrayList rl = new ArrayList();
            for (Object o : dl) {
                rl.add((String) ((Map) o).get("uuid"));
            }
            return rl;
        }

        // 获取用户ID对应的所有过滤器UUID列表
        public ArrayList getUuids(String userId) {
            Object[] args = new Object[]{userId};
            ArrayList dl = database.query("SELECT uuid FROM filters WHERE user_id = ?;", args);

            ArrayList rl = new ArrayList();
            for (Object o : dl) {
                rl.add((String) ((Map) o).get("uuid"));
            }
            return rl;
        }


        // 获取所有过滤器，除了类型为5的过滤器
        public ArrayList getFiltersExceptType5(String userId) {
            Object[] args = new Object[]{userId};
            // The row seeded by ensureSchema is written with type 5, so this listing leaves it
            // out, while getFilters includes it.
            ArrayList dl = database.query("SELECT * FROM filters WHERE user_id = ? AND type != 5 ORDER BY pos desc;", args);

            ArrayList rl = new ArrayList();
            for (Object o : dl) {
                rl.add(fromMap((Map) o));
            }
            return rl;
        }

        // 计算指定过滤器类型的规则总数
        public int countRules(String userId, FilterType type) {
            // Adds total_rules over every filter of the given type for the user; no match gives 0.
            // Example: two such filters holding 100 and 250 rules return 350.
            Object[] args = new Object[]{userId, type.value};
            ArrayList dl = database.query("SELECT total_rules FROM filters WHERE user_id = ? AND type = ?;", args);

            int c = 0;
            for (Object o : dl) {
                c += ToastUtils.toInteger(((Map)o).get("total_rules"));
            }
            return c;
        }


        // 更新过滤器位置
        public void updatePositions(ArrayList filters) {
            // Builds one [pos, userId, uuid] argument row per Filter and runs them as a single
            // batch. Only pos changes, and filters without a row are not inserted.
            ArrayList args = new ArrayList();
            for (Object o : filters){
                args.add(new Object[]{((Filter) o).pos,((Filter) o).userId,((Filter) o).uuid});
            }
            database.executeBatch("UPDATE filters SET pos = ? WHERE user_id = ? AND uuid = ?",args);
        }

        /**
         * The MD5 of the fixed string "__Tag__" becomes both the uuid and the record_id of the
         * seeded tag row. Every user's seeded row therefore shares one uuid and is told apart by
         * user_id.
         */
        public static String getTag(){
            return Md5Util.md5("__Tag__");
        }

        @Override
        public final void ensureSchema() {
            Object[] args = new Object[]{};
            Database db = database;
            // The table is created only when sqlite_master has no entry for it, so later calls
            // keep existing rows.
            ArrayList dl = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='filters';", args);
            if (dl.isEmpty()) {
                // The composite primary key on (uuid, user_id) lets the same uuid, such as the tag
                // row's, exist once per user.
                db.execute("CREATE TABLE filters (uuid varchar(64), record_id varchar(64), user_id varchar(64), title TEXT, download_url TEXT, enable INTEGER, active INTEGER, load INTEGER, expires INTEGER, version TEXT, homepage TEXT, type INTEGER, create_time DOUBLE, update_time DOUBLE, total_rules INTEGER, digest varchar(64),has_new_version INTEGER,cut_rules INTEGER, has_issue INTEGER, pos INTEGER, PRIMARY KEY (uuid, user_id));", new Object[]{});
            }

            // The seed check runs even when the table already existed, so each current user gets a
            // tag row the first time this method runs for them.
            Database db2 = DatabaseProvider.getSettingsDatabase();
            DefaultSettingsDao defaultSettingsDao = new DefaultSettingsDao(db2);
            if (!defaultSettingsDao.hasDefaultSettings(UserSession.getInstance().currentUserId, "Filters")) {
                // Seed values in column order: enable 0, active 1, expires 345600, type 5, pos 0,
                // and a title from the tag_untagged string resource.
                db.execute("INSERT INTO filters(uuid, record_id, user_id, title,download_url, enable, active, load, expires, version, homepage, type , create_time, update_time,total_rules,digest,has_new_version,cut_rules,has_issue,pos) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{getTag()
                        , Md5Util.md5("__Tag__")
                        , UserSession.getInstance().currentUserId
                        , MyApp.instance.getString(R.string.tag_untagged)
                        , ""
                        , 0
                        , 1
                        , 0
                        , 345600
                        , ""
                        , ""
                        , 5
                        , new Date().getTime()
                        , new Date().getTime()
                        , 0
                        , ""
                        , 0
                        , 0
                        , 0
                        , 0
                });
                // If the insert above throws, this flag is never recorded, so the next call tries
                // the seed again.
                defaultSettingsDao.insertDefaultSettings(UserSession.getInstance().currentUserId, "Filters");
            }
            // Only the settings handle opened here is closed; the filters database was passed in
            // through the constructor.
            db2.close();
        }
    }
