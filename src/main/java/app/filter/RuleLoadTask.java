/*
 * Runs one of two blocking jobs when log is called, chosen by the type and target given to the
 * constructor. Type 0 either restores a RuleManager's per-filter indexes from files saved for the
 * current user, or rebuilds them through FilterManager once rules are loaded or marked dirty. Any
 * other type concatenates the enabled rule tags into one tag file. It also saves the parsed tag
 * rules with each rule's byte offset and length, which RuleManager.readFileSegment later uses to
 * read single rules back.
 */
package app.filter;

import app.action.ExtensionFiles;

import app.compat.Headers;
import app.compat.LogCallback;
import app.compat.UserSyncTask;

import app.filter2.Filter;
import app.filter2.FilterDao;

import app.web.Md5Util;
import app.web.ViewUtils;

import account.user.UserSession;

import app.rules.FixedRulesTable;
import app.rules.RuleTagDao;
import app.rules.RuleTagDraft;
import app.rules.RuleTagStatus;

import db.Database;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import com.zennodor.stay.adblock.AllUrlsRule;
import com.zennodor.stay.adblock.RegexRule;
import com.zennodor.stay.adblock.RuleTrie;

import com.google.gson.i;

import app.sync.SyncService;

import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Background task: type 0 loads the cached rule data for a {@link RuleManager},
 * any other type rebuilds the tag rule file for a {@link FilterManager}.
 */
public final class RuleLoadTask implements LogCallback {

    /**
     * 0 selects the RuleManager branch of log; every other value selects the tag-file rebuild.
     */
    public final int type;
    /**
     * Cast to RuleManager when type is 0 and to FilterManager otherwise, so a mismatched pair
     * fails with ClassCastException inside log.
     */
    public final Object target;

    public RuleLoadTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void log(String key) {
        // Reused as the loop index in the rebuild loop and as the running byte offset in the tag
        // rebuild.
        int offset = 0;
        switch (this.type) {
            case 0:
                RuleManager manager = (RuleManager) target;
                manager.getClass();
                Database db = DatabaseProvider.ruleTagDb();
                RuleTagDao dao = new RuleTagDao(db);
                db.close();
                Database rdb = DatabaseProvider.ruleFixedDb();
                FixedRulesTable rDao = new FixedRulesTable(rdb);
                rdb.close();
                // Only a first load, with neither flag set, reads cached files; otherwise the
                // rules are rebuilt from the filter list.
                if (!manager.rulesLoaded && !manager.rulesDirty) {
                    Database fdb = DatabaseProvider.openFilterDb();
                    FilterDao fDao = new FilterDao(fdb);
                    ArrayList<String> keys = fDao.getActiveUuids(UserSession.getInstance().currentUserId);
                    fdb.close();
                    // Each of the three files (uuid_trie, uuid_all, uuid_regex) has its own try,
                    // so a missing or unreadable file only leaves that one map without an entry
                    // for the filter; null results are skipped rather than stored.
                    for (String uuid : keys) {
                        i gson = new i();
                        try {
                            String trieFile = ExtensionFiles.readFilterFile(UserSession.getInstance().currentUserId, uuid + "_trie");
                            RuleTrie trie = (RuleTrie) gson.b(RuleTrie.class, trieFile);
                            if (trie != null) {
                                manager.tries.put(uuid, trie);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // The token's type field supplies the generic List<AllUrlsRule> type,
                            // which a class literal cannot express.
                            List<AllUrlsRule> allUrlsRules = (List<AllUrlsRule>) gson.d(ExtensionFiles.readFilterFile(UserSession.getInstance().currentUserId, uuid + "_all"), new AllUrlsRuleListType().type);
                            if (allUrlsRules != null) {
                                manager.allUrlsRules.put(uuid, allUrlsRules);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            List<RegexRule> regexRules = (List<RegexRule>) gson.d(ExtensionFiles.readFilterFile(UserSession.getInstance().currentUserId, uuid + "_regex"), new RegexRuleListType().type);
                            if (regexRules != null) {
                                manager.regexRules.put(uuid, regexRules);
                            }
                        } catch (Exception e) {
                        }
                        ConcurrentHashMap map = manager.channels;
                        try {
                            // A channel from an earlier load is closed before being replaced, so
                            // reloading does not leave the previous file handle open.
                            FileChannel channel = (FileChannel) map.get(uuid);
                            if (channel != null) {
                                channel.close();
                            }
                            // Read-only channel on the filter's rule text file; RuleManager reads
                            // single rules from it by position.
                            channel = FileChannel.open(Paths.get(ExtensionFiles.getFilterFilePath(UserSession.getInstance().currentUserId, uuid)), StandardOpenOption.READ);
                            map.put(uuid, channel);
                        } catch (Exception e2) {
                            continue;
                        }
                    }
                } else {
                    Database fdb = DatabaseProvider.openFilterDb();
                    FilterDao fDao2 = new FilterDao(fdb);
                    // Every filter of the current user except type 5 is added again, then the tag
                    // rules are refreshed from the server.
                    ArrayList<Filter> filters = fDao2.getFiltersExceptType5(UserSession.getInstance().currentUserId);
                    fdb.close();
                    for (offset = 0; offset < filters.size(); offset++) {
                        Filter filter = filters.get(offset);
                        String URL = filter.downloadUrl;
                        FilterManager.getInstance().addRules(filter.downloadUrl, filter.title, filter.type, false, null);
                    }
                    ((UserSyncTask) Headers.getInstance().findTask("rule-tag-pull")).pullFromServer(null, null);
                }

                // Without this return the switch would fall through into the tag rebuild.
                return;
            default:
                ((FilterManager) target).getClass();
                Database rdb2 = DatabaseProvider.ruleTagDb();
                RuleTagDao dao2 = new RuleTagDao(rdb2);
                String userId = UserSession.getInstance().currentUserId;
                // Only the current user's tags with status 1 are included.
                ArrayList<Map> list = rdb2.query("SELECT * FROM rules_tag WHERE user_id = ? AND status = 1;",
                        new Object[]{userId});
                ArrayList<RuleTagDraft> tags = new ArrayList<>();
                for (Map it : list) {
                    RuleTagDraft tag = new RuleTagDraft();
                    // Every draft gets the MD5 of "__Tag__" as its rule type, the same key used
                    // for the tag file and the tag trie in RuleManager.
                    tag.ruleType = Md5Util.md5("__Tag__");
                    tag.uuid = (String) it.get("uuid");
                    tag.rule = (String) it.get("rule");
                    tag.status = RuleTagStatus.fromValue(ViewUtils.toNumber(it.get("status")).intValue());
                    tag.userId = userId;
                    tag.ruleId = tag.uuid;
                    tags.add(tag);
                }
                rdb2.close();

                StringBuilder sb = new StringBuilder();
                ArrayList<FilterRule> filterRules = new ArrayList<>();
                // Offsets restart at zero: each kept rule's startOffset is the byte total of the
                // rules before it, and endOffset holds its own length, not an end. For rules "ab"
                // then "é" the pairs are 0/2 and 2/2. Rules that fail to parse are neither
                // appended nor counted, and rules are joined without separators, so offsets stay
                // aligned with the file text.
                offset = 0;
                for (RuleTagDraft it : tags) {
                    FilterRule filterRule = SyncService.parseRule(it.rule);
                    if (filterRule == null) continue;
                    filterRule.startOffset = offset;
                    // Counted in UTF-8 bytes to match the byte reads and UTF-8 decoding in
                    // RuleManager.readFileSegment; a char count would misplace rules with
                    // multi-byte characters.
                    filterRule.endOffset = it.rule.getBytes(StandardCharsets.UTF_8).length;
                    offset += filterRule.endOffset;
                    sb.append(it.rule);
                    filterRule.rawText = it.rule;
                    filterRules.add(filterRule);
                }
                // File and saved rules share one MD5 key, so the offsets just computed point into
                // this file.
                ExtensionFiles.saveFilterFile(UserSession.getInstance().currentUserId, sb.toString(), Md5Util.md5("__Tag__"));
                FilterManager.saveRules(Md5Util.md5("__Tag__"), filterRules, null);
        }
    }
}
