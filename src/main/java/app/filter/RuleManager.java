/*
 * Holds per-filter rule indexes keyed by filter uuid and matches request URLs against them.
 * scheduleRuleLoad queues a RuleLoadTask that fills the tries, rule lists and file channels.
 * matchRules filters all-URL and regex rules by third-party status and domain lists. It then
 * collects seek entries from each filter's trie, reads and parses those rules through
 * readFileSegment, and re-checks them against a fresh trie before domain filtering. Tag rules,
 * kept under the MD5 of "__Tag__", are skipped there and matched by matchTagRules, and removeRules
 * drops every index and the channel for one filter.
 */
package app.filter;

import app.browser.tab.HostResolver;

import app.compat.CompatHelper;
import app.compat.HandlerQueue;

import app.filter2.TrustedSite;
import app.filter2.TrustedSiteDao;

import app.web.Md5Util;

import extension.RequestContext;

import app.filter.rules.RequestBuilder;

import account.user.UserSession;

import db.Database;

import app.storage.DatabaseProvider;

import app.sync.SyncService;

import com.zennodor.stay.adblock.AllUrlsRule;
import com.zennodor.stay.adblock.RegexRule;
import com.zennodor.stay.adblock.RuleTrie;
import com.zennodor.stay.adblock.RuleTrieNode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class RuleManager {
    /**
     * Shared singleton, created on the first getInstance call.
     */
    public static RuleManager instance;
    /**
     * RuleLoadTask reads cached rule files only while both this flag and rulesDirty are false.
     */
    public boolean rulesLoaded = false;
    public boolean rulesDirty = false;
    /**
     * Per-filter tries keyed by filter uuid; the tag trie sits under the MD5 of "__Tag__" and is
     * read only by matchTagRules.
     */
    public final ConcurrentHashMap<String, RuleTrie> tries = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<RegexRule>> regexRules = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<AllUrlsRule>> allUrlsRules = new ConcurrentHashMap<>();
    /**
     * Open read channels on each filter's rule text file, keyed like tries so a trie's seek
     * entries are read from the matching file.
     */
    public final ConcurrentHashMap<String, FileChannel> channels = new ConcurrentHashMap<>();
    public final int limit = 15;
    /**
     * Loaded on first use by matchRules; volatile so the double-checked lock publishes the list to
     * other threads.
     */
    public volatile ArrayList<TrustedSite> trustedSites;
    /**
     * Created on the first scheduleRuleLoad call and reused for later loads.
     */
    public volatile HandlerQueue worker;

    public RuleManager() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized RuleManager getInstance() {
        if (instance == null) {
            instance = new RuleManager();
        }
        return instance;
    }

    /**
     * Builds the result in stages: trust check, all-URL rules, regex rules, trie-matched rules
     * from each filter's file, then tag rules. When noFollow is false, hidden-element rules and
     * trie rules with non-null ruleText are left out.
     */
    public final RequestBuilder matchRules(String url, String topDomain,
                                           String requestDomain, RequestContext requestContext,
                                           boolean noFollow) {
        RequestBuilder result = new RequestBuilder(8, false);
        result.matchedRules = new ArrayList<>();
        result.elementRules = new ArrayList<>();
        result.htmlRules = new ArrayList<>();
        // Double-checked so only one thread queries the filter database for the current user's
        // trusted sites.
        if (trustedSites == null) {
            synchronized (this) {
                if (trustedSites == null) {
                    Database db = DatabaseProvider.openFilterDb();
                    trustedSites = (ArrayList<TrustedSite>) new TrustedSiteDao(db).findByUser(UserSession.getInstance().currentUserId);
                    db.close();
                }
            }
        }
        if (requestDomain != null) requestDomain = app.web.ViewUtils.extractHost(requestDomain); // the page's URL: its host
        boolean trusted = false;
        for (TrustedSite site : trustedSites) {
            if (site.domain.equals(requestDomain)) {
                trusted = true;
                break;
            }
        }
        // A trusted page gets the empty lists created above and no URL, regex or trie matches.
        if (trusted) return result;
        String reqUrl = url.replace("https://", "").replace("http://", "");
        String topDomainSys = HostResolver.getInstance().getHost(topDomain);
        String neDomainSys = HostResolver.getInstance().getHost(requestDomain);
        // Third-party when the hosts resolved for the top domain and the request domain differ;
        // this flag drives the "20"/"~20" checks below.
        requestContext.flashEnabled = !topDomainSys.equals(neDomainSys);
        ArrayList<AllUrlsRule> allUrlsRuleList = new ArrayList<>();
        for (String filterUuid : allUrlsRules.keySet()) {
            List<AllUrlsRule> rules = allUrlsRules.get(filterUuid);
            if (rules == null) continue;
            for (int i = 0; i < rules.size(); i++) {
                AllUrlsRule it2 = rules.get(i);
                if (noFollow || !it2.isHiddenElement()) {
                    // "20" limits a rule to third-party requests, "~20" excludes them
                    if (requestContext.flashEnabled) {
                        if (it2.resources != null && it2.resources.contains("~20")) {
                            continue;
                        }
                    } else if (it2.resources != null && it2.resources.contains("20")) {
                        continue;
                    }
                    // ifDomains wins over unlessDomains when both are set; both are tested against
                    // topDomain, not the request host.
                    if (it2.ifDomains != null) {
                        if (it2.ifDomains.contains(topDomain)) {
                            allUrlsRuleList.add(it2);
                        }
                    } else if (it2.unlessDomains != null) {
                        if (!it2.unlessDomains.contains(topDomain)) {
                            allUrlsRuleList.add(it2);
                        }
                    } else {
                        allUrlsRuleList.add(it2);
                    }
                }
            }
        }
        // All-URL rules are selected by context only, never matched against the URL here.
        result.urlRules = allUrlsRuleList;
        boolean regexThirdParty = requestContext.flashEnabled;
        ArrayList<RegexRule> regexRuleList = new ArrayList<>();
        for (String filterUuid : regexRules.keySet()) {
            List<RegexRule> list = regexRules.get(filterUuid);
            if (list == null) continue;
            for (int i = 0; i < list.size(); i++) {
                RegexRule it3 = list.get(i);
                if (noFollow || !it3.isHiddenElement()) {
                    if (regexThirdParty) {
                        if (it3.resources != null && it3.resources.contains("~20")) {
                            continue;
                        }
                    } else if (it3.resources != null && it3.resources.contains("20")) {
                        continue;
                    }
                    // Each regex is compiled again on every call and searched anywhere in the full
                    // url.
                    if (it3.regex != null) {
                        if (Pattern.compile(it3.regex).matcher(url).find()) {
                            if (it3.ifDomains != null) {
                                if (it3.ifDomains.contains(topDomain)) {
                                    regexRuleList.add(it3);
                                }
                            } else if (it3.unlessDomains != null) {
                                if (!it3.unlessDomains.contains(topDomain)) {
                                    regexRuleList.add(it3);
                                }
                            } else {
                                regexRuleList.add(it3);
                            }
                        }
                    }
                }
            }
        }
        result.regexRules = regexRuleList;
        long start1 = System.currentTimeMillis();
        boolean thirdParty = requestContext.flashEnabled;
        long end1 = System.currentTimeMillis();
        ArrayList<FilterRule> filterRules = new ArrayList<>();
        for (String filterUuid : tries.keySet()) {
            // A set, so a seek entry reached through several trie nodes is read and parsed once.
            HashSet<String> offsetList = new HashSet<>();
            // Tag rules are matched separately by matchTagRules.
            if (filterUuid.equals(Md5Util.md5("__Tag__"))) continue;
            RuleTrie trie = tries.get(filterUuid);
            List<RuleTrieNode> matchResults = trie.startCompressMatch(reqUrl);
            if (!matchResults.isEmpty()) {
                for (RuleTrieNode m : matchResults) {
                    offsetList.addAll(m.getSeekList());
                }
            }
            if (!offsetList.isEmpty()) {
                // each seek entry is "offset,length" into the filter's rule file
                for (String offsetItem : offsetList) {
                    String[] split = offsetItem.split(",");
                    int startOffset = Integer.parseInt(split[0]);
                    // The second number is a byte length: "120,35" reads 35 bytes from byte 120.
                    int endOffset = Integer.parseInt(split[1]);
                    String ruleText = readFileSegment(filterUuid, startOffset, endOffset);
                    // No channel for the filter or an empty read leaves the candidate out.
                    if (ruleText == null) continue;
                    FilterRule rule = SyncService.parseRule(ruleText);
                    if (rule != null && !rule.unsupported) {
                        rule.startOffset = startOffset;
                        rule.endOffset = endOffset;
                        rule.rawText = ruleText;
                        filterRules.add(rule);
                    }
                }
            }
        }
        long start3 = System.currentTimeMillis();
        long end3 = System.currentTimeMillis();
        ArrayList<FilterRule> finalFilterRules = new ArrayList<>();
        // Second pass: the parsed candidates go into a fresh trie, which is matched against the
        // URL again, and each resulting seek entry is mapped back to its rule through rangeText.
        RuleTrie trieRule = new RuleTrie();
        for (FilterRule it : filterRules) {
            if (!noFollow && it.ruleText != null) continue;
            trieRule.insert(it);
        }
        List<RuleTrieNode> matchResults = trieRule.startCompressMatch(reqUrl);
        if (!matchResults.isEmpty()) {
            Iterator<String> offsetIterator;
            for (RuleTrieNode m : matchResults) {
                List<String> offsetList = m.getSeekList();
                offsetIterator = offsetList.iterator();
                while (offsetIterator.hasNext()) {
                    String offsetItem = offsetIterator.next();
                    // Only the first rule whose range equals the entry is examined; the break
                    // stops the search even when another filter's rule has the same offsets.
                    for (FilterRule rule : filterRules) {
                        if (!offsetItem.equals(rule.rangeText())) continue;
                        if (thirdParty) {
                            // Here the third-party markers are looked up in domains, and a
                            // rejected rule ends the search for this entry.
                            if (rule.domains != null && rule.domains.contains("~20")) {
                                break;
                            }
                        } else if (rule.domains != null && rule.domains.contains("20")) {
                            break;
                        }
                        // A rule with excludedDomains is kept only when that list contains
                        // topDomain, one with includedDomains only when that list does not contain
                        // it.
                        if (rule.excludedDomains != null) {
                            if (rule.excludedDomains.contains(topDomain)) {
                                finalFilterRules.add(rule);
                            }
                        } else if (rule.includedDomains != null) {
                            if (!rule.includedDomains.contains(topDomain)) {
                                finalFilterRules.add(rule);
                            }
                        } else if (rule.ruleText == null || !thirdParty) {
                            finalFilterRules.add(rule);
                        }
                        break;
                    }
                }
            }
        }
        long start4 = System.currentTimeMillis();
        long end4 = System.currentTimeMillis();
        result.matchedRules.addAll(finalFilterRules);
        end4 = System.currentTimeMillis();
        // Tag matches come after the filter matches in matchedRules.
        List<FilterRule> list = matchTagRules(reqUrl, topDomain, noFollow);
        result.matchedRules.addAll(list);
        return result;
    }

    /**
     * Same two-pass trie match as in matchRules, limited to the tag trie and tag file and without
     * third-party checks; returns an empty list when no tag trie is loaded.
     */
    public final ArrayList<FilterRule> matchTagRules(String reqUrl, String topDomain, boolean noFollow) {
        ArrayList<FilterRule> filterRules = new ArrayList<>();
        HashSet offsets = new HashSet();
        RuleTrie tagTrie = tries.get(Md5Util.md5("__Tag__"));
        List<RuleTrieNode> matchResults = tagTrie == null ? null
                : tagTrie.startCompressMatch(reqUrl);
        if (matchResults != null && !matchResults.isEmpty()) {
            for (RuleTrieNode node : matchResults) {
                offsets.addAll(node.getSeekList());
            }
        }

        if (!offsets.isEmpty()) {
            for (Object o : offsets) {
                String offset = (String) o;
                String[] split = offset.split(",");
                int start = Integer.parseInt(split[0]);
                int length = Integer.parseInt(split[1]);
                String ruleLine = readFileSegment(Md5Util.md5("__Tag__"), start, length);
                if (ruleLine == null) continue;
                FilterRule rule = SyncService.parseRule(ruleLine);
                if (rule != null && !rule.unsupported) {
                    rule.startOffset = start;
                    rule.endOffset = length;
                    rule.rawText = ruleLine;
                    filterRules.add(rule);
                }
            }
        }


        ArrayList<FilterRule> finalRules = new ArrayList<>();
        RuleTrie trie = new RuleTrie();
        for (FilterRule rule : filterRules) {
            // As in matchRules, rules with ruleText are kept only when noFollow is true.
            if (!noFollow && rule.ruleText != null) continue;
            trie.insert(rule);
        }
        matchResults = trie.startCompressMatch(reqUrl);
        if (!matchResults.isEmpty()) {
            for (RuleTrieNode node : matchResults) {
                List<String> nodeOffsets = node.getSeekList();

                Iterator<String> iterator = nodeOffsets.iterator();
                while (iterator.hasNext()) {
                    String offset = iterator.next();

                    for (FilterRule rule : filterRules) {
                        if (offset.equals(rule.rangeText())) {
                            // Each domain branch ends the search for this entry whether or not the
                            // rule was added.
                            if (rule.excludedDomains != null) {
                                if (rule.excludedDomains.contains(topDomain)) {
                                    finalRules.add(rule);
                                }
                                break;
                            }
                            if (rule.includedDomains != null) {
                                if (!rule.includedDomains.contains(topDomain)) {
                                    finalRules.add(rule);
                                }
                                break;
                            }
                            finalRules.add(rule);
                            break;
                        }
                    }
                }
            }
        }
        return finalRules;
    }

    /**
     * Creates the worker queue on first use under a unique uppercase-UUID name, then queues a type
     * 0 RuleLoadTask targeting this manager.
     */
    public final void scheduleRuleLoad() {
        CompatHelper helper = CompatHelper.getInstance();
        if (worker == null) {
            synchronized (this) {
                if (worker == null) {
                    String name = "thread.rule-manager." + UUID.randomUUID().toString().toUpperCase();
                    worker = new HandlerQueue(name, 0);
                }
            }
        }
        // Reads the volatile field once, so the post uses the queue just checked.
        HandlerQueue worker = this.worker;

        helper.getClass();
        worker.postToQueue(new RuleLoadTask(0, this), null);
    }

    /**
     * endOffset is used as a byte count. The positional read leaves the channel's own position
     * unchanged, so lookups do not shift each other's offsets, and a short read decodes only the
     * bytes returned. Returns null when the filter has no channel, nothing was read, or the read
     * fails.
     */
    public final String readFileSegment(String filterUuid, int startOffset, int endOffset) {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(endOffset);
            FileChannel fc = channels.get(filterUuid);
            if (fc == null) return null;
            int ret = fc.read(buffer, startOffset);
            if (ret <= 0) return null;
            byte[] bytes = buffer.array();
            return new String(bytes, 0, ret, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * Drops every index for the filter and closes its rule file channel, so later matches no
     * longer consult it.
     */
    public final void removeRules(String uuid) {
        tries.remove(uuid);
        regexRules.remove(uuid);
        allUrlsRules.remove(uuid);
        try {
            FileChannel fc = channels.get(uuid);
            if (fc != null) {
                fc.close();
            }
            channels.remove(uuid);
        } catch (IOException ignored) {
        }
    }

}
