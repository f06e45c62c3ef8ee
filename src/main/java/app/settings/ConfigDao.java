/*
 * Keeps one setting per (name, user) in the config table, with each row holding text, boolean,
 * integer and JSON-map values side by side. Reads go through findConfig. When no row exists, the
 * getters fall back to defaultConfig and insert that default, so the row is in place before the
 * setters run their UPDATE statements. Each setter updates a single column of an existing row.
 * Maps move to and from JSON text through the inherited gson object and MapTypeToken.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import I6.a_2;
import android.support.v4.media.c_2;
import app.storage.BaseDao;
import db.Database;

public final class ConfigDao extends BaseDao {

    public static final int DEFAULT_INT = 0;

    /**
     * Returns the built-in default for a listed setting name, stamped with the given user and
     * name, or null for any other name. Matching uses exact, case-sensitive equals. Names without
     * an explicit value keep ConfigItem's constructor defaults. For example,
     * "Item_Search_Suggestions" yields a map with tab and bookmark true and history false, and
     * "Item_Current_Space_Id" yields textValue "default_space_unique".
     */
    public static ConfigItem defaultConfig(String userId, String name) {
        ConfigItem configItem;
        if (name.equals("_Item_Request_Desktop_Site")) {
            configItem = new ConfigItem();
            configItem.boolValue = false;
        } else if (name.equals("_Item_Translate_Reminder")) {
            configItem = new ConfigItem();
            configItem.boolValue = false;
        } else if (name.equals("Item_Filter_Update_Check_Time")) {
            configItem = new ConfigItem();
        } else if (name.equals("Item_Current_Space_Id")) {
            configItem = new ConfigItem();
            configItem.textValue = "default_space_unique";
        } else if (name.equals("Item_Current_Tab_Info")) {
            configItem = new ConfigItem();
        } else if (name.equals("Item_Searcher_Header")) {
            configItem = new ConfigItem();
        } else if (name.equals("Item_Playing_In_Background")) {
            configItem = new ConfigItem();
            configItem.boolValue = false;
        } else if (name.equals("Item_Theme_Id")) {
            configItem = new ConfigItem();
            configItem.intValue = 0;
        } else if (name.equals("Item_Last_Tab_Blocker_Rule")) {
            configItem = new ConfigItem();
            configItem.textValue = "[]";
        } else if (name.equals("Item_Restore_Unclosed_Tab")) {
            configItem = new ConfigItem();
            configItem.boolValue = true;
        } else if (name.equals("Item_Auto_Clear_Temp_Type")) {
            configItem = new ConfigItem();
            configItem.intValue = 0;
        } else if (name.equals("Item_Search_Suggestions")) {
            configItem = new ConfigItem();
            Map hashMap = new HashMap();
            hashMap.put("tab", Boolean.valueOf(true));
            hashMap.put("bookmark", Boolean.valueOf(true));
            hashMap.put("history", Boolean.valueOf(false));
            configItem.mapValue = hashMap;
        } else if (name.equals("Item_Home_App_Mini_Program_Mode")) {
            configItem = new ConfigItem();
            configItem.boolValue = false;
        } else if (name.equals("Item_Tab_Sort_Type")) {
            configItem = new ConfigItem();
            configItem.intValue = 0;
        } else if (name.equals("Item_Handoff_Enabled")) {
            configItem = new ConfigItem();
            configItem.boolValue = false;
        } else if (name.equals("Item_Handoff_State")) {
            configItem = new ConfigItem();
            configItem.mapValue = new HashMap();
        } else if (name.equals("Item_Content_Blocker_Upgrade3")) {
            configItem = new ConfigItem();
            configItem.boolValue = false;
        } else if (name.equals("Item_Address_Bar_Media_Bar")) {
            configItem = new ConfigItem();
            configItem.boolValue = true;
        } else {
            configItem = null;
        }
        if (configItem != null) {
            configItem.name = name;
            configItem.userId = userId;
        }
        return configItem;
    }

    @Override
    public final void createTable() {
        Database db = this.database;
        // The table is created only when sqlite_master has no entry named config; an existing
        // table is left unchanged.
        ArrayList tables = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='config';", new Object[0]);
        if (tables.isEmpty()) {
            db.execute("CREATE TABLE config (name varchar(64), user_id varchar(64), text_value TEXT, bool_value INTEGER, int_value INTEGER, map_value TEXT, create_time DOUBLE, update_time DOUBLE, PRIMARY KEY (name, user_id));", new Object[0]);
        }
    }

    public ConfigDao(Database database) {
        super(database);
    }

    public final ConfigItem findConfig(String userId, String name) {
        // The (name, user_id) primary key allows at most one row, so only the first result is
        // used. Null means the setting has never been saved for this user.
        ArrayList rows = this.database.query("SELECT * FROM config WHERE user_id = ? AND name= ?;", new Object[]{userId, name});
        if (!rows.isEmpty()) {
            Map map = (Map) rows.get(0);
            ConfigItem configItem = new ConfigItem();
            configItem.name = (String) map.get("name");
            configItem.userId = (String) map.get("user_id");
            String mapJson = (String) map.get("map_value");
            a_2 typeToken = new MapTypeToken();
            // map_value holds the JSON text written by saveConfig. fromJson turns it back into a
            // map, using the token's b field as the target type.
            configItem.mapValue = (Map) gson.fromJson(mapJson, typeToken.b);
            configItem.textValue = (String) map.get("text_value");
            configItem.boolValue = c_2.e("bool_value", map) == 1;
            configItem.intValue = c_2.e("int_value", map);
            // Both dates are rebuilt from the millisecond values that saveConfig stores with
            // Date.getTime().
            configItem.createTime = new Date(c_2.g("create_time", map));
            configItem.updateTime = new Date(c_2.g("update_time", map));
            return configItem;
        }
        return null;
    }


    public final boolean getBoolean(String userId, String name) {
        ConfigItem findConfig = findConfig(userId, name);
        if (findConfig == null) {
            findConfig = defaultConfig(userId, name);
            // Inserting the default on first read gives later setBoolean calls a row to update.
            // Only names listed in defaultConfig can be read this way before a row exists.
            saveConfig(findConfig);
        }
        return findConfig.boolValue;
    }

    /**
     * Same fallback as getBoolean. For example, "Item_Theme_Id" with no row inserts and returns 0.
     */
    public final int getInt(String userId, String name) {
        ConfigItem findConfig = findConfig(userId, name);
        if (findConfig == null) {
            findConfig = defaultConfig(userId, name);
            saveConfig(findConfig);
        }
        return findConfig.intValue;
    }

    /**
     * Same fallback as getBoolean. For example, "Item_Handoff_State" with no row inserts and
     * returns an empty map.
     */
    public final Map getMap(String userId, String name) {
        ConfigItem findConfig = findConfig(userId, name);
        if (findConfig == null) {
            findConfig = defaultConfig(userId, name);
            saveConfig(findConfig);
        }
        return findConfig.mapValue;
    }

    /**
     * Inserts a new row with every value column at once. A second save for the same name and user
     * conflicts with the primary key, so changes to an existing row go through the set methods.
     * Booleans are written as 1 or 0, the map as JSON text and both dates as milliseconds, so
     * createTime and updateTime must be non-null.
     */
    public final void saveConfig(ConfigItem configItem) {
        Database db = this.database;
        Object[] values = new Object[8];
        values[0] = configItem.name;
        values[1] = configItem.userId;
        values[2] = configItem.textValue;
        values[3] = Integer.valueOf(configItem.boolValue ? 1 : 0);
        values[4] = Integer.valueOf(configItem.intValue);
        values[5] = gson.toJson(configItem.mapValue);
        values[6] = Long.valueOf(configItem.createTime.getTime());
        values[7] = Long.valueOf(configItem.updateTime.getTime());
        db.execute("INSERT INTO config(name, user_id, text_value, bool_value, int_value, map_value, create_time, update_time) VALUES (?,?,?,?,?,?,?,?);", values);
    }

    /**
     * Changes only bool_value and leaves update_time as it was. When no row matches, the UPDATE
     * changes nothing, so the row must exist first, for instance created by getBoolean.
     */
    public final void setBoolean(String userId, String name, boolean value) {
        Database db = this.database;
        db.execute("UPDATE config SET bool_value = ? WHERE user_id = ? AND name = ?;", new Object[]{Integer.valueOf(value ? 1 : 0), userId, name});
    }

    /**
     * The value comes first here, unlike setBoolean and setMap. The same update-only rule applies.
     */
    public final void setInt(int value, String userId, String name) {
        Database db = this.database;
        db.execute("UPDATE config SET int_value = ? WHERE user_id = ? AND name = ?;", new Object[]{Integer.valueOf(value), userId, name});
    }

    /**
     * SQLite matches column names case-insensitively, so map_Value names the map_value column.
     */
    public final void setMap(String userId, String name, Map map) {
        Database db = this.database;
        db.execute("UPDATE config SET map_Value = ? WHERE user_id = ? AND name = ?;", new Object[]{gson.toJson(map), userId, name});
    }

    // The names the settings screens use for getBoolean and getMap.
    public final boolean getBooleanValue(String userId, String name) {
        return getBoolean(userId, name);
    }

    public final Map<String, Object> getMapValue(String userId, String name) {
        return getMap(userId, name);
    }
}
