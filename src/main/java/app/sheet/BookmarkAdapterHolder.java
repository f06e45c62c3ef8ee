package app.sheet;

import androidx.lifecycle.ViewModel;

import java.util.Date;

import account.user.UserSession;
import app.storage.DatabaseProvider;
import db.Database;

/**
 * View model of the recent-sites (history) list: clears the current user's history visited within a recent span
 * and remembers when history was last cleared.
 */
public class BookmarkAdapterHolder extends ViewModel {
    /** The tab database that holds the histories table. */
    public Database database = DatabaseProvider.tabDb();
    /** When history was last cleared (null before the first clear). */
    public Date lastClearedAt;

    /** Deletes the entries visited within the last hours hours. */
    public void clearRecentHours(int hours) {
        clearSince(System.currentTimeMillis() - hours * 3600_000L);
    }

    /** Deletes the entries visited within the last days days. */
    public void clearRecentDays(int days) {
        clearSince(System.currentTimeMillis() - days * 86_400_000L);
    }

    private void clearSince(long sinceMillis) {
        try {
            database.execSQL("DELETE FROM histories WHERE user_id = ? AND update_time >= ?",
                    UserSession.current().userId, sinceMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
