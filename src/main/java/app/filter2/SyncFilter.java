/*
 * Models one sync_filters entry: a ChangeRecord that carries a filter's url, name, uuid and type.
 * It is built either with fresh defaults or from a map, and toMap turns it back into a map with
 * both times as epoch milliseconds.
 */
package app.filter2;

import app.compat.ChangeRecord;
import app.ui.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class SyncFilter extends ChangeRecord {

    public String filterId;
    public String url;
    public String name;
    public FilterType type;

    public SyncFilter() {
        super();
        changeToken = 0L;
        createTime = new Date();
        updateTime = new Date();
    }

    public SyncFilter(Map dict) {
        super(dict);
        url = (String) dict.get("url");
        name = (String) dict.get("name");
        filterId = (String) dict.get("filter_id");
        type = FilterType.fromValue(ToastUtils.toInteger(dict.get("type")));
    }

    @Override
    public Map toMap() {
        Map dict = new HashMap(super.toMap());
        dict.put("create_time", createTime.getTime());
        dict.put("update_time", updateTime.getTime());
        dict.put("url", url);
        dict.put("name", name);
        dict.put("filter_id", filterId);
        // type must be set, or toMap throws when it reads type.value.
        dict.put("type", type.value);
        return dict;
    }

}
