/*
 * Stores each user's userscripts in one SQLite table, `userscripts`, keyed by uuid and user id,
 * while the script source itself lives in a resource file managed by ExtensionFiles. Writes go
 * through `insert` or `update`, which saves the code to the file, flattens list and map fields to
 * JSON with gson, and stores booleans as 1 or 0. `fromMap` reverses that mapping for every read
 * that returns whole scripts. `createTables` must run before the other methods, because the table
 * and its indexes are created only there.
 */
package app.userscript;

import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;
import android.support.v4.media.c_2;
import app.storage.BaseDao;
import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserScriptDao extends BaseDao {
    public final void setActive(String userId, String uuid, boolean active) {
        // 设置扩展启用状态
        Object[] params = new Object[3];
        // Booleans are stored as integers, and `fromMap` treats only the value 1 as true.
        params[0] = active ? 1 : 0;
        params[1] = userId;
        params[2] = uuid;
        database.execute("UPDATE userscripts SET active = ? WHERE user_id = ? AND uuid = ?", params);
    }
    public final void addDisabledWebsite(String userId, String uuid, String website) {
        // 将指定网站加入禁用列表
        Object[] params = new Object[2];
        params[0] = userId;
        params[1] = uuid;
        // This is a read-modify-write of the JSON column; if no row matches the user and uuid,
        // nothing is written.
        ArrayList<Map> list = database.query("SELECT disabled_websites_json FROM userscripts WHERE user_id = ? AND uuid = ?;", params);
        if (list.size() > 0) {
            String allItems = (String) list.get(0).get("disabled_websites_json");
            List<String> items = new ArrayList<>();
            // A NULL column starts an empty list, so the first disabled site yields ["site"].
            if (allItems != null) {
                items = gson.fromJson(allItems, new StringListTokenD().type);
            }
            // The site is appended without a presence check, so adding the same site twice stores
            // it twice.
            items.add(website);
            String itemsStr = gson.toJson(items);
            database.execute("UPDATE userscripts SET disabled_websites_json=? WHERE user_id=? AND uuid=?", new Object[]{itemsStr, userId, uuid});
        }
    }
    public final int countByUser(String userId) {
        // 获取用户相关扩展数量
        int count = 0;
        Object[] params = new Object[1];
        params[0] = userId;
        // `count(1)` counts the matching rows; `count` stays 0 if the query yields no row.
        ArrayList<Map> list = database.query("SELECT count(1) as total FROM userscripts WHERE user_id = ?", params);
        if (list.size() > 0) {
            count = c_2.e("total", list.get(0));
        }
        return count;
    }
    /**
     * Clears three places in order: the script file, the extension storage entries, and the table
     * row. The result is whatever `database.execute` reports for the DELETE.
     */
    public final int delete(String userId, String uuid) {
        // 删除指定扩展
        // 删除脚本文件
        ExtensionFiles.deleteResourceFile(userId, "userscript", uuid);
        // 清除存储里的相关条目
        ExtensionRegistry.getInstance().findExtensionById("hpbebebpjajeiadiakgckpahmhkbkpoa").storage.local.removeKeysWithPrefix("_" + uuid + "_");
        // 删除数据库记录
        Object[] params = new Object[2];
        params[0] = userId;
        params[1] = uuid;
        return database.execute("DELETE FROM userscripts WHERE user_id = ? AND uuid = ?", params);
    }
    public final UserScript getByUuid(String userId, String uuid) {
        // 根据 id 获取扩展
        Object[] params = new Object[2];
        params[0] = userId;
        params[1] = uuid;
        ArrayList<Map> list = database.query("SELECT * FROM userscripts WHERE user_id = ? AND uuid = ?", params);
        if (list.size() > 0) {
            // `fromMap` also loads the code, either from the content column or from the resource
            // file when that column is empty.
            return fromMap(list.get(0));
        } else {
            return null;
        }
    }
    public final String getScriptBody(String userId, String uuid) {
        // 获取扩展完整内容
        // 从文件中读取
        int flag = Pattern.MULTILINE;
        String fileContent = ExtensionFiles.readResourceFile(userId,"userscript",uuid);
        String str;
        // The file is the primary source. The content column is consulted only when the file is
        // missing or empty, and an absent row gives "".
        if (fileContent == null || fileContent.isEmpty()) {
            // 从数据库中读取
            Object[] params = new Object[2];
            params[0] = userId;
            params[1] = uuid;
            ArrayList<Map> list = database.query("SELECT content FROM userscripts WHERE user_id=? AND uuid=?", params);
            if (list.size() > 0) {
                String response = (String) list.get(0).get("content");
                String regex = "^//.*";
                Pattern pattern = Pattern.compile(regex, flag);
                Matcher matcher = pattern.matcher(response);
                String result = matcher.replaceAll("");
                str = result.trim();
            } else {
                str = "";
            }
        } else {
            // 去掉注释行
            String regex = "^//.*";
            Pattern pattern = Pattern.compile(regex, flag);
            Matcher matcher = pattern.matcher(fileContent);
            String result = matcher.replaceAll("");
            str = result.trim();
        }
        return str;
    }
    /**
     * Saves the code to the resource file, then places the new script after the user's current
     * highest sort value. With an existing max of 4, the new sortIndex is 5, so it comes first in
     * the `sort desc` listings.
     */
    public final int insert(UserScript script) {
        // 新增一条数据记录
        // 代码写入文件
        ExtensionFiles.saveResourceFile(script.userId,"userscript",script.content,script.uuid);
        // 计算排序值
        int max;
        Object[] params = new Object[1];
        params[0] = script.userId;
        ArrayList<Map> list = database.query("SELECT max(sort) as max FROM userscripts WHERE user_id = ?", params);
        if (list.size() > 0) {
            max = c_2.e("max", list.get(0));
        } else {
            // With no result row, max is -1, so the first script gets sortIndex 0.
            max = -1;
        }
        script.sortIndex = max + 1;
        // 写入数据库
        long createTime = script.createdAt.getTime();
        long updateTime = script.updatedAt.getTime();
        // There are 42 values, one per column and per placeholder in the INSERT below, in exactly
        // that column order. Reordering either side shifts every later field into the wrong
        // column.
        Object[] args = new Object[42];
        args[0] = script.uuid;
        args[1] = script.userId;
        args[2] = script.recordId;
        args[3] = createTime;
        args[4] = updateTime;
        args[5] = script.downloadUrl;
        args[6] = script.updateUrl;
        args[7] = gson.toJson(script.excludes);
        args[8] = gson.toJson(script.grants);
        args[9] = script.homepage;
        args[10] = script.author;
        args[11] = gson.toJson(script.includes);
        args[12] = gson.toJson(script.locales);
        args[13] = gson.toJson(script.matches);
        args[14] = script.name;
        args[15] = script.namespace;
        args[16] = gson.toJson(script.requires);
        args[17] = gson.toJson(script.resources);
        args[18] = gson.toJson(script.notes);
        args[19] = script.runAt;
        args[20] = script.noFrames ? 1 : 0;
        args[21] = script.icon;
        args[22] = script.injectInto;
        args[23] = script.license;
        args[24] = script.copyright;
        args[25] = script.supportUrl;
        args[26] = gson.toJson(script.connects);
        args[27] = gson.toJson(script.whiteList);
        args[28] = gson.toJson(script.blackList);
        args[29] = gson.toJson(script.disabledWebsites);
        args[30] = script.autoUpdate ? 1 : 0;
        args[31] = script.active ? 1 : 0;
        args[32] = script.hasNewVersion ? 1 : 0;
        args[33] = script.overrideRunAt;
        args[34] = script.overrideNoFrames;
        args[35] = script.overrideUpdateUrl;
        args[36] = script.overrideInjectInto;
        args[37] = script.description;
        // The content column gets an empty string. The code itself is in the resource file written
        // at the top of this method, and readers fall back to that file when the column is empty.
        args[38] = "";
        args[39] = script.version;
        args[40] = script.stayEngine;
        args[41] = script.sortIndex;
        // (uuid, user_id) is the table's primary key, so inserting a pair that already exists
        // conflicts. `update` checks for an existing row before it calls this method.
        String sql = "INSERT INTO userscripts(uuid,user_id,record_id,create_time,update_time,download_url,update_url,excludes_json,grants_json,homepage,author,includes_json,locates_json,matches_json,name,namespace,require_urls_json,resource_urls_json,notes_json,run_at,no_frames,icon,inject_into,license,copyright,support_url,connects_json,white_list_json,black_list_json,disabled_websites_json,auto_update,active,has_new_version,override_run_at,override_no_frames,override_update_url,override_inject_into,desc,content,version,stay_engine,sort) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
        return database.execute(sql, args);
    }
    /**
     * Returns the uuids of the user's active scripts. The query has no ORDER BY, so the order is
     * not defined here.
     */
    public final ArrayList getEnabledUuids(String userId) {
        // 获取用户启用的扩展列表
        Object[] params = new Object[1];
        params[0] = userId;
        ArrayList<Map> list = database.query("SELECT uuid FROM userscripts WHERE user_id = ? and active = 1;", params);
        ArrayList<String> result = new ArrayList<>();
        for (Map item : list) {
            String value = (String) item.get("uuid");
            result.add(value);
        }
        return result;
    }
    public final ArrayList getEnabledScripts(String userId) {
        // 获取当前用户启用的扩展列表
        String sql = "SELECT uuid,user_id,record_id,create_time,update_time,download_url,update_url,excludes_json,grants_json,homepage,author,includes_json,locates_json,matches_json,name,namespace,require_urls_json,resource_urls_json,notes_json,run_at,no_frames,icon,inject_into,license,copyright,support_url,connects_json,white_list_json,black_list_json,disabled_websites_json,auto_update,active,has_new_version,override_run_at,override_no_frames,override_update_url,override_inject_into,desc,version,stay_engine,sort FROM userscripts WHERE user_id = ? AND active = 1 ORDER BY sort desc";
        Object[] params = new Object[1];
        params[0] = userId;
        ArrayList<Map> list = database.query(sql, params);
        ArrayList<UserScript> result = new ArrayList<>();
        for (Map item : list) {
            UserScript script = fromMap(item);
            result.add(script);
        }
        return result;
    }
    /**
     * Returns the uuids of all the user's scripts, active or not, in unspecified order.
     */
    public final ArrayList getUuids(String userId) {
        // 获取用户全部扩展列表
        Object[] params = new Object[1];
        params[0] = userId;
        ArrayList<Map> list = database.query("SELECT uuid FROM userscripts WHERE user_id = ?;", params);
        ArrayList<String> result = new ArrayList<>();
        for (Map item : list) {
            String value = (String) item.get("uuid");
            result.add(value);
        }
        return result;
    }
    public final ArrayList getScripts(String userId) {
        // 获取当前用户全部扩展列表
        String sql = "SELECT uuid,user_id,record_id,create_time,update_time,download_url,update_url,excludes_json,grants_json,homepage,author,includes_json,locates_json,matches_json,name,namespace,require_urls_json,resource_urls_json,notes_json,run_at,no_frames,icon,inject_into,license,copyright,support_url,connects_json,white_list_json,black_list_json,disabled_websites_json,auto_update,active,has_new_version,override_run_at,override_no_frames,override_update_url,override_inject_into,desc,version,stay_engine,sort FROM userscripts WHERE user_id = ? order by sort desc";
        Object[] params = new Object[1];
        params[0] = userId;
        ArrayList<Map> list = database.query(sql, params);
        ArrayList<UserScript> result = new ArrayList<>();
        for (Map item : list) {
            UserScript script = fromMap(item);
            result.add(script);
        }
        return result;
    }
    public final void removeDisabledWebsite(String userId, String uuid, String website) {
        // 将指定网站移出禁用列表
        Object[] params = new Object[2];
        params[0] = userId;
        params[1] = uuid;
        ArrayList<Map> list = database.query("SELECT disabled_websites_json FROM userscripts WHERE user_id = ? AND uuid = ?;", params);
        if (list.size() > 0) {
            String allItems = (String) list.get(0).get("disabled_websites_json");
            List<String> items = new ArrayList<>();
            if (allItems != null) {
                items = gson.fromJson(allItems, new StringListTokenE().type);
            }
            // `List.remove(Object)` drops only the first equal entry, so a site added twice stays
            // listed once after one removal.
            items.remove(website);
            String itemsStr = gson.toJson(items);
            database.execute("UPDATE userscripts SET disabled_websites_json=? WHERE user_id=? AND uuid=?", new Object[]{itemsStr, userId, uuid});
        }
    }
    /**
     * Works as an upsert. If no row exists for the user and uuid, the script goes to `insert`.
     * Otherwise the stored recordId is kept, and any override left empty (or -1 for
     * overrideNoFrames) inherits the stored value, so an incoming script without overrides keeps
     * the user's earlier choices.
     */
    public final void update(UserScript script) {
        // 更新指定扩展
        // 判断是否存在
        UserScript findScript = getByUuid(script.userId, script.uuid);
        if (findScript == null) {
            insert(script);
        } else {
            // 更新
            script.recordId = findScript.recordId;
            // 判断运行时机覆盖是否为空
            if (script.overrideRunAt.length() == 0) {
                script.overrideRunAt = findScript.overrideRunAt;
            }
            // 判断框架覆盖状态
            if (-1 == script.overrideNoFrames) {
                script.overrideNoFrames = findScript.overrideNoFrames;
            }
            // 判断更新地址覆盖是否为空
            if (script.overrideUpdateUrl.length() == 0) {
                script.overrideUpdateUrl = findScript.overrideUpdateUrl;
            }
            // 判断注入方式覆盖是否为空
            if (script.overrideInjectInto.length() == 0) {
                script.overrideInjectInto = findScript.overrideInjectInto;
            }
            // 如果代码不为空，写入文件
            if (!script.content.isEmpty()) {
                ExtensionFiles.saveResourceFile(script.userId, "userscript", script.content, script.uuid);
            }
            // 更新数据库
            long updateTime = script.updatedAt.getTime();
            // There are 39 values: 37 for the SET list and 2 for the WHERE clause, matched by
            // position to the SQL below. namespace, record_id and create_time are not updated.
            Object[] params = new Object[39];
            params[0] = script.name;
            params[1] = updateTime;
            params[2] = script.downloadUrl;
            params[3] = script.updateUrl;
            params[4] = gson.toJson(script.excludes);
            params[5] = gson.toJson(script.grants);
            params[6] = script.homepage;
            params[7] = script.author;
            params[8] = gson.toJson(script.includes);
            params[9] = gson.toJson(script.locales);
            params[10] = gson.toJson(script.matches);
            params[11] = gson.toJson(script.requires);
            params[12] = gson.toJson(script.resources);
            params[13] = gson.toJson(script.notes);
            params[14] = script.runAt;
            params[15] = script.noFrames ? 1 : 0;
            params[16] = script.icon;
            params[17] = script.injectInto;
            params[18] = script.license;
            params[19] = script.copyright;
            params[20] = script.supportUrl;
            params[21] = gson.toJson(script.connects);
            params[22] = gson.toJson(script.whiteList);
            params[23] = gson.toJson(script.blackList);
            params[24] = gson.toJson(script.disabledWebsites);
            params[25] = script.autoUpdate ? 1 : 0;
            params[26] = script.active ? 1 : 0;
            params[27] = script.hasNewVersion ? 1 : 0;
            params[28] = script.overrideRunAt;
            params[29] = script.overrideNoFrames;
            params[30] = script.overrideUpdateUrl;
            params[31] = script.overrideInjectInto;
            params[32] = script.description;
            // This blanks the content column, matching what `insert` stores, since the code is
            // read from the file.
            params[33] = "";
            params[34] = script.version;
            params[35] = script.stayEngine;
            // The sortIndex from the incoming object is written as is, so a caller must carry over
            // the stored value to keep the script's position.
            params[36] = script.sortIndex;
            params[37] = script.userId;
            params[38] = script.uuid;
            String sql = "UPDATE userscripts SET name = ?, update_time = ?, download_url = ?, update_url = ?, excludes_json = ?, grants_json = ?, homepage = ?, author = ?, includes_json = ?, locates_json = ?, matches_json = ?, require_urls_json = ?, resource_urls_json = ?, notes_json = ?, run_at = ?, no_frames = ?, icon = ?, inject_into = ?, license = ?, copyright = ?, support_url = ?, connects_json = ?, white_list_json = ?, black_list_json = ?, disabled_websites_json = ?, auto_update = ?, active = ?, has_new_version = ?, override_run_at = ?, override_no_frames = ?, override_update_url = ?, override_inject_into = ?, desc = ?, content = ?, version = ?, stay_engine = ?, sort = ? WHERE user_id = ? AND uuid = ?";
            database.execute(sql, params);
        }
    }
    /**
     * This only runs when sqlite_master has no table named userscripts, so an existing table is
     * never altered or recreated.
     */
    @Override
    public final void createTables() {
        // 创建 userscripts 表及索引
        String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='userscripts';";
        ArrayList<Map> list = database.query(sql, new Object[0]);
        if (list.size() == 0) {
            // create_time and update_time are DOUBLE columns holding millisecond values, and the
            // composite primary key allows the same uuid under different users.
            String createTableSql = "CREATE TABLE userscripts (uuid varchar(64), user_id varchar(64), record_id varchar(64), create_time DOUBLE, update_time DOUBLE, download_url TEXT, update_url TEXT, excludes_json TEXT, grants_json TEXT, homepage TEXT, author TEXT, includes_json TEXT, locates_json TEXT, matches_json TEXT, name TEXT, namespace TEXT, require_urls_json TEXT, resource_urls_json TEXT, notes_json TEXT, run_at TEXT, no_frames INTEGER, icon TEXT,inject_into TEXT, license TEXT, copyright TEXT, support_url TEXT, connects_json TEXT, white_list_json TEXT, black_list_json TEXT, disabled_websites_json TEXT, auto_update INTEGER, active INTEGER, has_new_version INTEGER, override_run_at TEXT, override_no_frames INTEGER, override_update_url TEXT, override_inject_into TEXT, desc TEXT,content TEXT, version TEXT, stay_engine TEXT, sort INTEGER, PRIMARY KEY (uuid, user_id));";
            Object[] empty = new Object[0];
            database.execute(createTableSql, empty);
            // Both indexes are created only together with the table, inside the same branch.
            database.execute("CREATE INDEX by_name ON userscripts(name)", empty);
            database.execute("CREATE INDEX by_desc ON userscripts(desc)", empty);
        }
    }
    /**
     * Builds a UserScript from one row map, decoding each *_json column back into its list or map
     * with gson. Only columns present in the row are meaningful, since the list queries omit
     * content.
     */
    public static UserScript fromMap(Map map) {
        UserScript userScript = new UserScript();
        userScript.uuid = (String) map.get("uuid");
        userScript.userId = (String) map.get("user_id");
        userScript.recordId = (String) map.get("record_id");
        long createTime = c_2.g("create_time", map);
        userScript.createdAt = new Date(createTime);
        long updateTime = c_2.g("update_time", map);
        userScript.updatedAt = new Date(updateTime);
        userScript.downloadUrl = (String) map.get("download_url");
        userScript.updateUrl = (String) map.get("update_url");
        String jsonString = (String) map.get("excludes_json");
        userScript.excludes = gson.fromJson(jsonString, new StringListTokenF().type);
        jsonString = (String) map.get("grants_json");
        userScript.grants = gson.fromJson(jsonString, new StringListTokenG().type);
        userScript.homepage = (String) map.get("homepage");
        userScript.author = (String) map.get("author");
        jsonString = (String) map.get("includes_json");
        userScript.includes = gson.fromJson(jsonString, new StringListTokenH().type);
        jsonString = (String) map.get("locates_json");
        userScript.locales = gson.fromJson(jsonString, new NestedStringMapTypeToken().type);
        jsonString = (String) map.get("matches_json");
        userScript.matches = gson.fromJson(jsonString, new StringListTokenI().type);
        userScript.name = (String) map.get("name");
        userScript.namespace = (String) map.get("namespace");
        jsonString = (String) map.get("require_urls_json");
        userScript.requires = gson.fromJson(jsonString, new StringListTokenJ().type);
        jsonString = (String) map.get("resource_urls_json");
        userScript.resources = gson.fromJson(jsonString, new StringMapTypeToken().type);
        jsonString = (String) map.get("notes_json");
        userScript.notes = gson.fromJson(jsonString, new StringListTokenK().type);
        userScript.runAt = (String) map.get("run_at");
        userScript.noFrames = c_2.e("no_frames", map) == 1;
        userScript.icon = (String) map.get("icon");
        userScript.injectInto = (String) map.get("inject_into");
        userScript.license = (String) map.get("license");
        userScript.copyright = (String) map.get("copyright");
        userScript.supportUrl = (String) map.get("support_url");
        jsonString = (String) map.get("connects_json");
        userScript.connects = gson.fromJson(jsonString, new StringListTokenL().type);
        jsonString = (String) map.get("white_list_json");
        userScript.whiteList = gson.fromJson(jsonString, new StringListTokenA().type);
        jsonString = (String) map.get("black_list_json");
        userScript.blackList = gson.fromJson(jsonString, new StringListTokenB().type);
        jsonString = (String) map.get("disabled_websites_json");
        userScript.disabledWebsites = gson.fromJson(jsonString, new StringListTokenC().type);
        userScript.autoUpdate = c_2.e("auto_update", map) == 1;
        userScript.active = c_2.e("active", map) == 1;
        userScript.hasNewVersion = c_2.e("has_new_version", map) == 1;
        userScript.overrideRunAt = (String) map.get("override_run_at");
        // A direct cast to Integer that unboxes into the int field.
        userScript.overrideNoFrames = (Integer) map.get("override_no_frames");
        userScript.overrideUpdateUrl = (String) map.get("override_update_url");
        userScript.overrideInjectInto = (String) map.get("override_inject_into");
        userScript.description = (String) map.get("desc");
        String content = (String) map.get("content");
        // A non-empty column wins. An empty string triggers a read of the resource file. A null
        // column, as in the list queries, leaves content untouched.
        if (content != null) {
            if (!content.isEmpty()) {
                // 数据库中有代码时直接使用
                userScript.content = content;
            } else {
                // 从文件中读取
                String fileCode = ExtensionFiles.readResourceFile(userScript.userId, "userscript", userScript.uuid);
                userScript.content = fileCode;
            }
        }
        userScript.version = (String) map.get("version");
        userScript.stayEngine = (String) map.get("stay_engine");
        // sortIndex is the value the listing queries order by, highest first.
        userScript.sortIndex = c_2.e("sort", map);
        return userScript;
    }

    /**
     * The Database is handed to BaseDao, which supplies the `database` field used by every query
     * here.
     */
    public UserScriptDao(Database database) {
        super(database);
    }
}
