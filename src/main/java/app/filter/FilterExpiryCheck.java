package app.filter;

import account.user.UserSession;

import app.compat.LogCallback;
import app.filter2.Filter;
import app.filter2.FilterDao;
import app.storage.DatabaseProvider;

import db.Database;

import java.util.ArrayList;

/**
 * Run on the default queue each time the app becomes active (AppActiveWatcher): every active
 * subscribed filter list whose lifetime has run out (its "Expires" header, four days by default,
 * counted from its last update) is downloaded again through FilterManager, which rewrites its rules
 * and update time. The tag list (type 5) has no URL and is skipped. Updates are not pushed: the
 * subscription itself did not change.
 */
public final class FilterExpiryCheck implements LogCallback {
    public final AppActiveWatcher watcher;

    public FilterExpiryCheck(AppActiveWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void log(String name) {
        Database db = DatabaseProvider.filterDb();
        ArrayList filters = new FilterDao(db).getFiltersExceptType5(UserSession.getInstance().currentUserId);
        db.close();
        long now = System.currentTimeMillis();
        for (Object o : filters) {
            Filter filter = (Filter) o;
            if (!filter.active || filter.downloadUrl == null || filter.downloadUrl.isEmpty()) {
                continue;
            }
            long expiresMs = (filter.expires > 0 ? filter.expires : 345600) * 1000L;
            if (filter.updateTime == null || filter.updateTime.getTime() + expiresMs <= now) {
                FilterManager.getInstance().addRules(filter.downloadUrl, filter.title, filter.type, false, null);
            }
        }
    }
}
