package app.extension;

import account.user.UserSession;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Extension {

    public String uuid;
    public String userId;
    public String name;
    public String nameCn;
    public String icon;
    public boolean isDefault;
    public String description;
    public String descriptionCn;
    public String url;
    public String version;
    public String filePath;
    public boolean active;
    public boolean hasNewVersion;
    public boolean pinned;
    /** Set when the store list must re-render this row (PluginNotifyReloadData). */
    public boolean needsReload;
    /** Set on store rows whose uuid is already installed for the user (plugin list). */
    public boolean installed;
    public Map userInfo;
    public Date updateTime;

    public Extension() {
        new Date().getTime();

        // default fields
        uuid = "";
        userId = UserSession.getInstance().currentUserId;
        icon = "";
        name = "";
        nameCn = "";
        description = "";
        descriptionCn = "";
        url = "";
        version = "";
        active = true;
        new Date();
        updateTime = new Date();
        filePath = "";
        userInfo = new HashMap<>();
    }
}
