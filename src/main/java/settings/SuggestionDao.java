package settings;

import app.storage.BaseDao;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * The keywords a user searched for, in the table search_keywords of the settings database, offered
 * again as suggestions while typing; a suggestion row's delete button removes its keyword.
 */
public final class SuggestionDao extends BaseDao {
    public SuggestionDao(Database database) {
        super(database);
    }

    @Override
    public final void createTable() {
        this.database.execute("CREATE TABLE IF NOT EXISTS search_keywords (user_id varchar(64), keyword TEXT, update_time DOUBLE, PRIMARY KEY (user_id, keyword));", new Object[0]);
    }

    /** Records a searched keyword (or moves it to the front when it is known). */
    public final void save(String userId, String keyword) {
        this.database.execute("INSERT OR REPLACE INTO search_keywords(user_id, keyword, update_time) VALUES (?,?,?);", userId, keyword, (double) new Date().getTime());
    }

    public final void remove(String userId, String keyword) {
        this.database.execute("DELETE FROM search_keywords WHERE user_id = ? AND keyword = ?;", userId, keyword);
    }

    /** Keywords containing text, most recent first (at most 10). */
    public final ArrayList query(String userId, String text) {
        ArrayList<Map<String, Object>> rows = this.database.query("SELECT keyword FROM search_keywords WHERE user_id = ? AND keyword LIKE ? ORDER BY update_time DESC LIMIT 10;", userId, "%" + (text == null ? "" : text) + "%");
        ArrayList keywords = new ArrayList();
        for (Map<String, Object> row : rows) {
            keywords.add(row.get("keyword"));
        }
        return keywords;
    }
}
