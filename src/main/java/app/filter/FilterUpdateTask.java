/*
 * Fetches one filter list through ViewUtils.toBytes and rebuilds what is stored for it: the filter
 * record, its rules_fixed rows, the concatenated rule text file and, via FilterManager.saveRules,
 * the matching structures. The filter key is the MD5 of the URL, and a 16-character slice of it is
 * the filter_id. Unsupported lines are stored as NotSupported, lines with options update the
 * filter's metadata, and the rest become enabled rules whose byte ranges index the saved text. A
 * failed fetch or empty content reports an Error; otherwise saveRules reports completion.
 */
package app.filter;

import android.net.Uri;

import app.action.ExtensionFiles;
import app.compat.LogCallback;
import app.filter2.Filter;
import app.filter2.FilterDao;
import app.filter2.FilterType;
import app.web.Md5Util;
import app.web.ViewUtils;
import account.user.UserSession;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.R;
import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;
import app.sync.SyncService;
import app.rules.FixedRulesTable;
import app.rules.RuleTagDraft;
import app.rules.RuleTagStatus;
import db.Database;
import text.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FilterUpdateTask implements LogCallback {
    public final ErrorCallback callback;
    public final FilterManager manager;
    public final boolean logChange;
    public final FilterType listType;
    public final String title;
    public final String url;

    public FilterUpdateTask(FilterManager manager, String url, FilterType type, ErrorCallback callback, String title, boolean logChange) {
        this.manager = manager;
        this.url = url;
        this.listType = type;
        this.callback = callback;
        this.title = title;
        this.logChange = logChange;
    }

    /**
     * The argument is not used; all input comes from the constructor. An empty URL or a Tag list
     * returns without calling the callback.
     */
    @Override // app.compat.LogCallback
    public final void log(String str) {
        int state = app.web.StringUtils.defaultValue;
        String url = this.url;
        if (StringUtils.isEmpty(url) || this.listType.equals(FilterType.Tag)) {
            return;
        }
        ErrorCallback errorCallback = this.callback;
        String content;
        if (url.length() > 0) {
            // Decoding before re-encoding keeps an already escaped URL from being escaped twice,
            // and '#', ':' and '/' stay literal. Example: "a%20b" decodes to "a b" and encodes
            // back to "a%20b".
            byte[] bytes = ViewUtils.toBytes(Uri.encode(Uri.decode(url), "#:/"));
            if (bytes == null) {
                if (errorCallback != null) {
                    errorCallback.onError(new Error(MyApp.instance.getString(R.string.unsupported_filterlist)));
                }
                return;
            }
            content = new String(bytes, StandardCharsets.UTF_8);
        } else {
            content = null;
        }
        if (StringUtils.isEmpty(content)) {
            if (errorCallback != null) {
                errorCallback.onError(new Error("Empty Content"));
                return;
            }
            return;
        }
        Object[] deleteArgs = new Object[1];
        String filterHash = Md5Util.md5(url);
        StringBuilder ruleText = new StringBuilder();
        Database database = DatabaseProvider.filterDb();
        FilterDao filterDao = new FilterDao(database);
        Database ruleDatabase = DatabaseProvider.ruleFixedDb();
        Database fixedDb = new FixedRulesTable(ruleDatabase).database;
        // The MD5 hex string has 32 characters; characters 8 through 23 give the 16-character
        // filter_id.
        String filterId = filterHash.substring(8, 24);
        deleteArgs[0] = filterId;
        // Old rows for this filter are deleted first, so lines dropped from the list disappear
        // after the reinsert below.
        fixedDb.execSql("DELETE FROM rules_fixed WHERE filter_id = ?", deleteArgs);
        ArrayList rules = new ArrayList();
        Filter filter = filterDao.findFilter(UserSession.getInstance().currentUserId, filterHash);
        boolean isNew;
        if (filter == null) {
            filter = new Filter();
            filter.uuid = filterHash;
            filter.recordId = filterHash;
            filter.userId = UserSession.getInstance().currentUserId;
            filter.downloadUrl = url;
            filter.title = this.title.trim();
            filter.type = this.listType;
            filter.digest = Md5Util.md5(content);
            ArrayList maxRows = database.query("SELECT max(pos) as max FROM filters WHERE user_id = ?", new Object[]{UserSession.getInstance().currentUserId});
            // New filters go after the user's last one: a stored max of 4 gives pos 5, and no rows
            // gives -1 + 1 = 0.
            filter.pos = (maxRows.size() > 0 ? android.support.v4.media.c_2.e("max", (Map) maxRows.get(0)) : -1) + 1;
            isNew = true;
        } else {
            // An existing filter keeps its title, type, pos and URL; only the flag and digest
            // change.
            filter.hasNewVersion = false;
            filter.digest = Md5Util.md5(content);
            isNew = false;
        }
        // Removing carriage returns after splitting on line feeds makes CRLF lists parse like LF
        // ones.
        String[] lines = content.split("\n");
        ArrayList drafts = new ArrayList(lines.length);
        int offset = 0;
        for (String rawLine : lines) {
            String line = rawLine.replace("\r", "");
            if (line.length() != 0) {
                FilterRule rule = SyncService.parseRule(line);
                if (rule != null) {
                    RuleTagDraft ruleTagDraft = new RuleTagDraft();
                    ruleTagDraft.uuid = UUID.randomUUID().toString();
                    ruleTagDraft.rule = line;
                    // Unsupported rules get a NotSupported row but no byte range, text or matcher
                    // entry.
                    if (rule.unsupported) {
                        ruleTagDraft.status = RuleTagStatus.NotSupported;
                    } else {
                        HashMap map = rule.options;
                        if (map == null) {
                            ruleTagDraft.status = RuleTagStatus.Enable;
                            rule.startOffset = Integer.valueOf(offset);
                            // Lengths are in UTF-8 bytes and rules are joined with no separator,
                            // so the ranges are the only boundaries. Example: "ab" then "é" give
                            // 0,2 and 2,2, and the offset ends at 4.
                            int length = line.getBytes(StandardCharsets.UTF_8).length;
                            rule.endOffset = Integer.valueOf(length);
                            ruleText.append(line);
                            rule.rawText = line;
                            rules.add(rule);
                            offset += length;
                        } else {
                            // Header lines carry filter metadata instead of a rule.
                            String homepage = (String) map.get("Homepage");
                            // Only the first of Homepage, Version, Expires and Redirect found is
                            // applied per line; a header line with none of them changes nothing.
                            if (homepage != null) {
                                filter.homepage = homepage;
                            } else {
                                String version = (String) rule.options.get("Version");
                                if (version != null) {
                                    filter.version = version;
                                } else {
                                    String expires = (String) rule.options.get("Expires");
                                    if (expires != null) {
                                        // Four days unless a number of days or hours is given.
                                        filter.expires = 345600;
                                        if (expires.length() > 0) {
                                            Matcher matcher = Pattern.compile("(\\d+) days").matcher(expires);
                                            if (matcher.find()) {
                                                // Days win over hours. Example: "2 days" gives
                                                // 172800 and "12 hours" gives 43200; text matching
                                                // neither keeps the default. A day count above 24855
                                                // overflows int, and digits past int range make
                                                // parseInt throw out of this method.
                                                filter.expires = Integer.parseInt(matcher.group(1)) * 86400;
                                            } else {
                                                Matcher hoursMatcher = Pattern.compile("(\\d+) hours").matcher(expires);
                                                if (hoursMatcher.find()) {
                                                    filter.expires = Integer.parseInt(hoursMatcher.group(1)) * 3600;
                                                }
                                            }
                                        }
                                    } else {
                                        String redirect = (String) rule.options.get("Redirect");
                                        if (redirect != null) {
                                            // The new URL is saved with the filter; this run's
                                            // content still came from the old one.
                                            filter.downloadUrl = redirect;
                                        }
                                    }
                                }
                            }
                            // Header lines get no row and don't count toward totalRules.
                            ruleTagDraft = null;
                        }
                    }
                    if (ruleTagDraft != null) {
                        ruleTagDraft.ruleType = filterId;
                        drafts.add(ruleTagDraft);
                    }
                }
            }
        }
        filter.totalRules = drafts.size();
        filterDao.saveFilter(filter);
        // Pushed for sync only when logChange is set, as an insert for a new filter and an update
        // otherwise.
        if (this.logChange) {
            if (isNew) {
                filter.pushSync("insert");
            } else {
                filter.pushSync("update");
            }
        }
        ArrayList batchArgs = new ArrayList();
        Iterator it = drafts.iterator();
        while (it.hasNext()) {
            RuleTagDraft draft = (RuleTagDraft) it.next();
            Object[] rowArgs = {draft.rule, draft.status.value, draft.ruleType};
            batchArgs.add(rowArgs);
        }
        // INSERT OR IGNORE skips rows that break a uniqueness constraint instead of failing the
        // whole batch.
        fixedDb.executeBatch("INSERT OR IGNORE INTO rules_fixed(rule, status, filter_id) values(?,?,?);", batchArgs);
        // Must come before saveRules, which opens a read channel on this file under the same key.
        ExtensionFiles.saveFilterFile(UserSession.getInstance().currentUserId, ruleText.toString(), filterHash);
        database.close();
        ruleDatabase.close();
        SyncNotifier.notifyChange();
        // Runs on this thread and calls the callback with null when done.
        FilterManager.saveRules(filterHash, rules, errorCallback);
    }
}
