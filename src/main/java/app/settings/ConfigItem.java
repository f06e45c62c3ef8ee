/*
 * Holds one config row in memory. The constructor fills empty text, false, 0, an empty map and
 * current timestamps, so an item saved unchanged stores exactly these values.
 */
package app.settings;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ConfigItem {
    public String userId;
    public String name;
    public String textValue;
    public boolean boolValue;
    public int intValue;
    public Map mapValue;
    public Date createTime;
    public Date updateTime;

    public ConfigItem() {
        this.textValue = "";
        this.boolValue = false;
        this.intValue = 0;
        this.mapValue = new HashMap();
        this.createTime = new Date();
        this.updateTime = new Date();
    }
}
