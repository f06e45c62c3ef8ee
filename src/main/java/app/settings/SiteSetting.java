/*
 * Per-site settings of one user (a site_setting row): the permissions asked for on the host,
 * ad blocking, reader, desktop and dark modes, and whether the site may open other apps.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class SiteSetting {
    public String host;
    public String userId;
    public ArrayList permissions = new ArrayList();
    public boolean allowBlock;
    public boolean readMode;
    public boolean desktopMode;
    public boolean darkMode;
    public boolean allowAppJump;
    public Map userInfo = new HashMap();
    public Date createTime = new Date();
    public Date updateTime = new Date();
}
