/*
 * A directory row as read by DirectoryDao.fromMap. resolvePath gives the app-private folder named
 * by uuid for type 2, and the stored path for any other type.
 */
package app.download;

import com.zennodor.stay.MyApp;

import java.util.Map;

public final class DirectoryRecord {
    public String uuid;
    public String userId;
    public String title;
    public int type;
    
    public String path;
    public int position;
    public boolean lastSelected;
    public Map userInfo;

    public final String resolvePath() {
        if (type == 2) {
            return MyApp.instance.getFilesDir().getAbsolutePath() + "/folder/" + uuid;
        }
        return path;
    }
}
