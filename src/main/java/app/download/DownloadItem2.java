/*
 * A mutable download record that DownloadDao.findRecentCompleted fills column by column. Fields
 * that the query does not set, such as extras, localPath, fileName and remark, keep the initial
 * values given here.
 */
package app.download;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DownloadItem2 {
    public String uuid;
    public String userId;

    public MediaType mediaType;

    public double downloadProcess;
    public double watchProcess;
    public int videoDuration;

    public Map extras = null;
    public String downloadUrl;
    public String componentUrl;

    public String qualityLabel = "";
    public String icon = "";
    public String title = "";
    public String websiteUrl = "";
    public String host = "";
    public List additionalUrls = new ArrayList<String>();
    public DownloadStatus status = DownloadStatus.None;
    /**
     * Both dates start at construction time and are replaced from create_time and update_time when
     * an item is read from the table.
     */
    public Date createTime = new java.util.Date();
    public Date updateTime = new java.util.Date();
    public Map userInfo = new HashMap<String, Object>();
    public boolean protectedFlag;
    public int directoryType;
    public String directoryId;


    public String localPath = "";
    public String fileName = "";
    public String remark = "";

}
