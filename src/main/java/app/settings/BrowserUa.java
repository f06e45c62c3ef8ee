/*
 * Holds one browser_ua row: a user-agent string with its title, list position and selection flags.
 */
package app.settings;

import java.util.Date;

public final class BrowserUa {
    public String uuid;
    public String userId;
    public String title;
    public String content;
    public boolean selected;
    public int position;
    public boolean isDefault;
    public Date updateTime;
}
