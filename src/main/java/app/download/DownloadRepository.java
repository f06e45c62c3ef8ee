/*
 * Download tasks in the table downloads (download database), one row per uuid and user_id, with
 * the columns of its backup table downloads_bak (see DownloadDao). Callers write the rows with
 * their own SQL; fromMap turns a row back into a DownloadItem2 the way DownloadDao does.
 */
package app.download;

import android.support.v4.media.c_2;

import app.storage.BaseDao;

import db.Database;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Maps rows of the downloads table; createTables writes through the database field inherited from
 * BaseDao.
 */
public final class DownloadRepository extends BaseDao {
    public DownloadRepository(Database database) {
        super(database);
    }

    @Override
    public final void createTables() {
        // The composite key (uuid, user_id) allows one row per uuid per user. IF NOT EXISTS leaves
        // an existing table and its rows as they are on repeated calls.
        this.database.execute("CREATE TABLE IF NOT EXISTS downloads (uuid varchar(64), user_id varchar(64), download_url TEXT, addional_download_urls_json TEXT, website_url TEXT, media_type INTEGER, host TEXT, icon TEXT, title TEXT, directory_id varchar(64), directory_type INTEGER, component_url TEXT, quality_label varchar(64), create_time DOUBLE, update_time DOUBLE, protected INTEGER, user_info_json TEXT, download_process DOUBLE, watch_process DOUBLE, video_duration INTEGER, status INTEGER, PRIMARY KEY (uuid, user_id));", new Object[0]);
        // Index on title, skipped if it already exists.
        this.database.execute("CREATE INDEX IF NOT EXISTS downloads_by_title ON downloads(title)", new Object[0]);
    }

    /**
     * Reads one query row keyed by column name. Text columns are cast straight to String, so a
     * non-String value there throws ClassCastException. Numeric columns go through number, which
     * turns a missing or non-numeric value into 0.
     */
    public final DownloadItem2 fromMap(Map row) {
        DownloadItem2 item = new DownloadItem2();
        item.uuid = (String) row.get("uuid");
        item.userId = (String) row.get("user_id");
        item.title = (String) row.get("title");
        item.icon = (String) row.get("icon");
        item.qualityLabel = (String) row.get("quality_label");
        item.host = (String) row.get("host");
        item.websiteUrl = (String) row.get("website_url");
        // A missing media_type reaches MediaType.fromCode as code 0.
        item.mediaType = MediaType.fromCode(number(row.get("media_type")).intValue());
        item.downloadUrl = (String) row.get("download_url");
        item.additionalUrls = (List) BaseDao.gson.fromJson((String) row.get("addional_download_urls_json"), new ListTypeToken().type);
        // Only a stored 1 counts as protected; 0, a missing value or any other number gives false.
        item.protectedFlag = number(row.get("protected")).intValue() == 1;
        int directoryType = number(row.get("directory_type")).intValue();
        // Maps the stored directory type to the item's value: 1 becomes 2, 2 becomes 3, and
        // anything else, including a missing value read as 0, becomes 1.
        item.directoryType = directoryType != 1 ? directoryType != 2 ? 1 : 3 : 2;
        item.directoryId = (String) row.get("directory_id");
        item.componentUrl = (String) row.get("component_url");
        item.downloadProcess = number(row.get("download_process")).doubleValue();
        item.watchProcess = number(row.get("watch_process")).doubleValue();
        item.videoDuration = number(row.get("video_duration")).intValue();
        int statusCode = number(row.get("status")).intValue();
        // None stays when no status code matches. The loop does not stop at a match, so if two
        // statuses shared a code, the later one in declaration order would win.
        item.status = DownloadStatus.None;
        for (DownloadStatus status : DownloadStatus.values()) {
            if (status.code == statusCode) {
                item.status = status;
            }
        }
        item.createTime = new Date(c_2.g("create_time", row));
        item.updateTime = new Date(c_2.g("update_time", row));
        item.userInfo = (Map) BaseDao.gson.fromJson((String) row.get("user_info_json"), new DownloadInfoTypeToken().type);
        return item;
    }

    private static Number number(Object value) {
        // Null and any non-numeric value, such as a String, become 0, so the intValue and
        // doubleValue calls above never run on null.
        return value instanceof Number ? (Number) value : Integer.valueOf(0);
    }
}
