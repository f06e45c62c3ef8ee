/*
 * Plain holder for one history row, filled by HistoryDao.fromMap.
 */
package app.bookmarks;

import java.util.Date;
import java.util.Map;

public final class HistoryEntry {
    public String iconUrl;
    public String title;
    public Date createTime;
    public Date updateTime;
    public String uuid;
    public Map extraInfo;
    public String url;
}
