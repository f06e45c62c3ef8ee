/*
 * Coordinates a user's filter lists around one lazily created HandlerQueue and the per-filter maps
 * in RuleManager. addRules, refresh, rebuildRules and subscribe each post a task to the queue from
 * getExecutor. saveRules is called by FilterUpdateTask after it writes a filter's rule text. It
 * sorts parsed rules into a trie, a regex list and an all-URLs list, stores them in RuleManager,
 * saves each as JSON beside the text file and reopens a read channel on that file.
 * removeFilterFiles deletes all four files and the in-memory rules.
 */
package app.filter;

import androidx.lifecycle.N_2;

import app.action.ExtensionFiles;
import app.callback.MessageCallback;
import app.callbacks.DownloadEventHandler;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.filter2.FilterType;
import app.ruletag.RuleTagAdapter;
import app.web.EventBus;
import app.web.Md5Util;
import account.user.UserSession;
import com.zennodor.stay.adblock.AllUrlsRule;
import com.zennodor.stay.adblock.RegexRule;
import com.zennodor.stay.adblock.RuleTrie;
import com.zennodor.stay.util.Event;
import com.google.gson.Gson;
import collect.TrackSelectionFactory;
import com.google.common.collect.ImmutableList;
import app.storage.BaseDao;
import app.rules.RuleTagEntity;

import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FilterManager {
    public static FilterManager instance;
    /**
     * Volatile so the double-checked read in getExecutor sees a fully constructed queue.
     */
    public volatile HandlerQueue executor;

    /**
     * Key scheme matches saveRules: key k removes the files k, k_trie, k_all and k_regex for the
     * current user.
     */
    public static void removeFilterFiles(String str) {
        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, str);
        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, str.concat("_trie"));
        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, str.concat("_all"));
        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, str.concat("_regex"));
        RuleManager.getInstance().removeRules(str);
    }

    /**
     * Synchronized, so only the first call builds the instance and hands EventBus a
     * DownloadEventHandler for UserDidLogin.
     */
    public static synchronized FilterManager getInstance() {
        if (instance == null) {
            FilterManager filterManager = new FilterManager();
            ConcurrentHashMap listeners = EventBus.listeners;
            EventBus.emitEvent(Event.UserDidLogin.class.getSimpleName(), N_2.h, new DownloadEventHandler(13));
            instance = filterManager;
        }
        return instance;
    }

    /**
     * Puts the fresh trie and lists into RuleManager before filling them, replacing whatever was
     * stored under str.
     */
    public static void saveRules(String str, ArrayList list, ErrorCallback errorCallback) {
        RuleManager ruleManager = RuleManager.getInstance();
        RuleTrie ruleTrie = new RuleTrie(ruleManager.limit);
        ruleManager.tries.put(str, ruleTrie);
        ArrayList regexRules = new ArrayList();
        ruleManager.regexRules.put(str, regexRules);
        ArrayList allUrlsRules = new ArrayList();
        ruleManager.allUrlsRules.put(str, allUrlsRules);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            FilterRule filterRule = (FilterRule) it.next();
            // ruleType 1 wins even when a regex is set, then any non-null regex, otherwise the
            // trie. Example: a rule with ruleType 0 and a regex goes to regexRules.
            if (1 == filterRule.ruleType) {
                AllUrlsRuleData allUrlsRuleData = new AllUrlsRuleData();
                allUrlsRuleData.domains = filterRule.domains;
                allUrlsRuleData.excludedDomains = filterRule.excludedDomains;
                allUrlsRuleData.includedDomains = filterRule.includedDomains;
                allUrlsRuleData.ruleText = filterRule.ruleText;
                allUrlsRules.add(new AllUrlsRule(allUrlsRuleData));
            } else if (filterRule.regex != null) {
                RegexRuleData regexRuleData = new RegexRuleData();
                regexRuleData.pattern = filterRule.regex;
                regexRuleData.domains = filterRule.domains;
                regexRuleData.excludedDomains = filterRule.excludedDomains;
                regexRuleData.includedDomains = filterRule.includedDomains;
                regexRuleData.ruleText = filterRule.ruleText;
                regexRules.add(new RegexRule(regexRuleData));
            } else {
                ruleTrie.insert(filterRule);
            }
        }
        Gson gson = BaseDao.gson;
        String trieJson = gson.toJson(ruleTrie);
        String allUrlsJson = gson.toJson(allUrlsRules);
        String regexJson = gson.toJson(regexRules);
        ExtensionFiles.saveFilterFile(UserSession.getInstance().currentUserId, trieJson, str + "_trie");
        ExtensionFiles.saveFilterFile(UserSession.getInstance().currentUserId, allUrlsJson, str + "_all");
        ExtensionFiles.saveFilterFile(UserSession.getInstance().currentUserId, regexJson, str + "_regex");
        // Closing the old channel first keeps a rebuilt filter from leaving its earlier handle
        // open; the new channel reads the base text file.
        ConcurrentHashMap channels = ruleManager.channels;
        try {
            FileChannel fileChannel = (FileChannel) channels.get(str);
            if (fileChannel != null) {
                fileChannel.close();
            }
            channels.put(str, FileChannel.open(Paths.get(ExtensionFiles.getFilterFilePath(UserSession.getInstance().currentUserId, str)), StandardOpenOption.READ));
        } catch (Exception ignored) {
        }
        // Called with null even if the channel step threw, since that exception is ignored.
        if (errorCallback != null) {
            errorCallback.onError(null);
        }
    }

    /**
     * The task's argument order differs from this signature: str is the download URL, str2 the
     * title, and z decides whether the change is pushed for sync.
     */
    public final void addRules(String str, String str2, FilterType filterType, boolean z, ErrorCallback errorCallback) {
        CompatHelper compatHelper = CompatHelper.getInstance();
        HandlerQueue executor = getExecutor();
        FilterUpdateTask filterUpdateTask = new FilterUpdateTask(this, str, filterType, errorCallback, str2, z);
        compatHelper.getClass();
        executor.postToQueue(filterUpdateTask, null);
    }

    /**
     * The locked re-check stops two threads that both saw null from each building a queue.
     */
    public final HandlerQueue getExecutor() {
        if (this.executor == null) {
            synchronized (this) {
                if (this.executor == null) {
                    this.executor = new HandlerQueue("thread.filter-manager." + UUID.randomUUID().toString().toUpperCase(), 0);
                }
            }
        }
        return this.executor;
    }

    /**
     * Returns before the RuleLoadTask runs.
     */
    public final void refresh() {
        CompatHelper compatHelper = CompatHelper.getInstance();
        HandlerQueue executor = getExecutor();
        RuleLoadTask ruleLoadTask = new RuleLoadTask(1, this);
        compatHelper.getClass();
        executor.postToQueue(ruleLoadTask, null);
    }

    /**
     * Returns before the queued MessageCallback log runs.
     */
    public final void rebuildRules(String str) {
        CompatHelper compatHelper = CompatHelper.getInstance();
        HandlerQueue executor = getExecutor();
        MessageCallback messageCallback = new MessageCallback(this, 9, str);
        compatHelper.getClass();
        executor.postToQueue(messageCallback::log, null);
    }

    /**
     * Record id and rule id are both the MD5 of the rule text, so the same text always gives the
     * same ids. The entity goes through TrackSelectionFactory into the list that a RuleTagAdapter
     * posts.
     */
    public final void subscribe(String str) {
        RuleTagEntity ruleTagEntity = new RuleTagEntity();
        ruleTagEntity.rule = str;
        String hash = Md5Util.md5(str);
        ruleTagEntity.recordId = hash;
        ruleTagEntity.ruleId = hash;
        ruleTagEntity.userId = UserSession.getInstance().currentUserId;
        ImmutableList trackSelectionResult = TrackSelectionFactory.create(ruleTagEntity);
        CompatHelper compatHelper = CompatHelper.getInstance();
        HandlerQueue executor = getExecutor();
        RuleTagAdapter ruleTagAdapter = new RuleTagAdapter(this, trackSelectionResult, true, null);
        compatHelper.getClass();
        executor.postToQueue(ruleTagAdapter, null);
    }
}
