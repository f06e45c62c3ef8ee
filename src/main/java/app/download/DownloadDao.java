/*
 * Creates and reads the downloads_bak table of per-user download rows, keyed by uuid and user_id.
 * createTables creates the table and a title index only when sqlite_master has no such table.
 * findRecentCompleted selects completed rows created at or after a given time, newest first. It
 * maps each column into a DownloadItem2, decoding the JSON columns with the shared Gson instance
 * and turning stored integer codes into enums or remapped ints.
 */
package app.download;

import db.Database;

import android.support.v4.media.CursorUtil;

import app.web.ViewUtils;

import app.type.TypeToken;

import app.storage.BaseDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class DownloadDao extends BaseDao {

    public DownloadDao(Database db) {
        super(db);
    }

    @Override
    public final void createTables() {

        // A missing sqlite_master entry is the only trigger, so an existing table is kept as it
        // is, whatever its columns.
        ArrayList<Map<String, Object>> rows = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='downloads_bak';", new Object[0]);
        if (rows.size() == 0) {
            db.execute("CREATE TABLE downloads_bak ("
                    + "uuid varchar(64), "
                    + "user_id varchar(64), "
                    + "download_url TEXT, "
                    + "addional_download_urls_json TEXT, "
                    + "website_url TEXT, "
                    + "media_type INTEGER, "
                    + "host TEXT, icon TEXT, "
                    + "title TEXT, "
                    + "directory_id varchar(64), "
                    + "directory_type INTEGER, "
                    + "component_url TEXT, quality_label varchar(64), "
                    + "create_time DOUBLE, "
                    + "update_time DOUBLE, "
                    + "protected INTEGER, "
                    + "user_info_json TEXT, "
                    + "download_process DOUBLE, "
                    + "watch_process DOUBLE, "
                    + "video_duration INTEGER, "
                    + "status INTEGER, "
                    + "PRIMARY KEY (uuid, user_id)"
                    + ");", new Object[0]);
            // The index is created in the same branch as the table, so it is made only together
            // with it.
            db.execute("CREATE INDEX by_title ON downloads_bak(title)", new Object[0]);
        }
    }

    /**
     * Returns rows for userId with status 4 (Complete) and create_time at or above futureTime,
     * newest first; no match gives an empty list.
     */
    public final List<DownloadItem2> findRecentCompleted(long futureTime, String userId) {

        String sql = "SELECT * FROM downloads_bak WHERE user_id = ? AND status = 4 AND create_time >= ? order by create_time desc;";
        ArrayList<Map<String, Object>> rows = db.query(sql, new Object[]{userId, futureTime});
        ArrayList<DownloadItem2> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            DownloadItem2 item = new DownloadItem2();
            item.uuid = (String) row.get("uuid");
            item.userId = (String) row.get("user_id");
            item.title = (String) row.get("title");
            item.icon = (String) row.get("icon");
            item.qualityLabel = (String) row.get("quality_label");
            item.host = (String) row.get("host");
            item.websiteUrl = (String) row.get("website_url");
            // Media codes go through MediaType.fromCode, so 0 or any unknown code becomes Unknown.
            item.mediaType = MediaType.fromCode(ViewUtils.toNumber(row.get("media_type")).intValue());
            item.downloadUrl = (String) row.get("download_url");
            String additionalJson = (String) row.get("addional_download_urls_json");
            TypeToken<List<String>> typeToken = new ListTypeToken();
            // The column is decoded as a JSON array of strings using ListTypeToken's type,
            // replacing the item's default empty list.
            item.additionalUrls = (List) BaseDao.gson.fromJson(additionalJson, typeToken.type);
            int protectedValue = CursorUtil.getInt("protected", row);
            // Only a stored 1 sets protectedFlag; any other value leaves it false.
            item.protectedFlag = protectedValue == 1;
            int dirTypeValue = CursorUtil.getInt("directory_type", row);
            // Uses the same remapping as DirectoryDao.fromMap: stored 1 becomes 2, 2 becomes 3,
            // and anything else becomes 1.
            switch (dirTypeValue) {
                case 1:
                    item.directoryType = 2;
                    break;
                case 2:
                    item.directoryType = 3;
                    break;
                default:
                    item.directoryType = 1;
                    break;
            }
            item.directoryId = (String) row.get("directory_id");
            item.componentUrl = (String) row.get("component_url");

            item.downloadProcess = ViewUtils.toNumber(row.get("download_process")).doubleValue();
            item.watchProcess = ViewUtils.toNumber(row.get("watch_process")).doubleValue();
            item.videoDuration = CursorUtil.getInt("video_duration", row);
            int statusCode = CursorUtil.getInt("status", row);
            DownloadStatus status;
            // Codes 0 to 7 follow DownloadStatus order and anything else becomes None. Since the
            // query keeps only status 4, returned rows map to Complete.
            switch (statusCode) {
                case 0:
                    status = DownloadStatus.Pending;
                    break;
                case 1:
                    status = DownloadStatus.Downloading;
                    break;
                case 2:
                    status = DownloadStatus.Transcoding;
                    break;
                case 3:
                    status = DownloadStatus.Paused;
                    break;
                case 4:
                    status = DownloadStatus.Complete;
                    break;
                case 5:
                    status = DownloadStatus.Failed;
                    break;
                case 6:
                    status = DownloadStatus.FailedNoSpace;
                    break;
                case 7:
                    status = DownloadStatus.FailedTranscode;
                    break;
                default:
                    status = DownloadStatus.None;
                    break;
            }
            item.status = status;

            // Date(long) reads the value as milliseconds since the epoch, so create_time and
            // futureTime must share that unit for the filter and the dates to agree.
            long createTimeMillis = CursorUtil.getLong("create_time", row);
            long updateTimeMillis = CursorUtil.getLong("update_time", row);
            item.createTime = new Date(createTimeMillis);
            item.updateTime = new Date(updateTimeMillis);
            String userInfoJson = (String) row.get("user_info_json");
            TypeToken<Map<String, Object>> userInfoTypeToken = new DownloadInfoTypeToken();
            // user_info_json is decoded into a Map with DownloadInfoTypeToken's type, replacing
            // the default empty map.
            item.userInfo = (Map) BaseDao.gson.fromJson(userInfoJson, userInfoTypeToken.type);
            list.add(item);
        }
        return list;
    }
}
