/*
 * Answers requests from the browser's extension scripts. Each request is a map whose "type" string
 * picks one branch of handle, and the reply is a map holding a "body", usually a nested map but
 * replaced by a list or a string for a few types. The largest branches read the current user's
 * userscripts and decide, per URL, which ones to inject or how to group them in the popup, using
 * the glob and match helpers isMatched, findExcludeMatch, isBlacklisted and matchesWhitelist.
 * Other branches read or change folders, trusted sites, tag rules and script settings through
 * DAOs, post UI events on EventBus, or run an XMLHttpRequest-style call through a lazily built
 * HttpClient. Each DAO call is keyed by UserSession's current user id.
 */
package com.zennodor.stay.webextension;

import com.zennodor.stay.R;
import account.user.UserSession;

import app.filter.FilterManager;
import app.filter.FilterRule;
import app.filter.RuleManager;

import android.content.SharedPreferences;
import android.util.Log;

import api.ApiClient;

import membership.HandoffStates;

import app.callbacks.ActionCallback;
import app.callbacks.ErrorLoggingLambda;
import app.callbacks.ExtensionJsInterface;

import app.handler.CallbackHandler;

import util.BundleUtil;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.util.Event;
import com.google.gson.Gson;

import httpcall.HttpCall;

import context.AppContext;

import app.filter2.Filter;
import app.filter2.FilterDao;
import app.filter2.TrustedSite;
import app.filter2.TrustedSiteDao;

import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpHeaders;
import http.HttpResponse;
import http.HttpUrl;
import okhttp3.RequestBody;

import app.callback.ComponentHolder;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import collections.MapUtils;

import http.RequestBuilder;

import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;

import app.browser.tab2.ArticleData;

import http.ExtensionRequest;

import http.ResponseBody;

import scripts.ScriptRegistry;

import db.Database;

import app.download.AppDatabase;
import app.download.DirectoryDao;
import app.download.DirectoryRecord;

import app.rules.RuleTagDaoFactory;
import app.rules.RuleTagStatus;
import app.rules.RuleTagDraft;

import app.action.ActionLambda;
import app.theme.ThemeColors;

import kotlin.Pair;

import app.userscript.SyncRecordDao;
import app.userscript.UserScript;
import app.userscript.UserScriptDao;

import app.web.EventBus;
import app.web.Md5Util;
import app.web.StringUtils;
import app.web.ViewUtils;

/**
 * Serves as a ResultHandler through handle. The three AppDatabase fields are opened once in the
 * constructor and closed by some branches after use, while other branches open and close their own
 * databases per request.
 */
public final class ExtensionApiHandler implements ResultHandler {
    /**
     * Shared by all instances and used to serialize a script's base metadata map into the
     * scriptMetaStr string.
     */
    public static final Gson gson = new Gson();
    public final ComponentHolder injector;
    public final AppDatabase scriptRepo;
    public final AppDatabase resourceRepo;
    public final AppDatabase folderRepo;
    /**
     * Built lazily by getHttpClient. It is volatile so that a thread that sees it non-null also
     * sees a fully built client.
     */
    public volatile HttpClient client;

    /**
     * Builds the injector with a ScriptRegistry as its value and takes the userscript, code and
     * download databases from DatabaseProvider.
     */
    public ExtensionApiHandler() {
        ComponentHolder scriptInjector = new ComponentHolder(22, false);
        scriptInjector.value = new ScriptRegistry(1);
        injector = scriptInjector;
        scriptRepo = DatabaseProvider.userScriptDb();
        resourceRepo = DatabaseProvider.codeDb();
        folderRepo = DatabaseProvider.downloadDb();
    }

    @Override
    public final Object handle(Map result) {
        try {
            Log.d("ext", "beginRequestWithExtensionContext: " + result.get("type"));

            // map is the reply envelope. body is registered under "body" up front so that branches
            // can fill it in place.
            HashMap map = new HashMap<>();
            Map body = new HashMap<>();
            map.put("body", body);

            String type = (String) result.get("type");
            // Both types build the same jsFiles list. runInjectFiles also injects that list into a
            // web view.
            if ("background/v2/getInjectFiles".equals(type) || "background/v2/runInjectFiles".equals(type)) {

                UserScriptDao dao = new UserScriptDao(scriptRepo);
                SyncRecordDao resourceDao = resourceRepo.getTaskDao();

                // Only enabled scripts are considered here, while the popup branch reads all
                // scripts.
                ArrayList<UserScript> scripts = dao.getEnabledScripts(UserSession.getInstance().currentUserId);
                String requestUrl = (String) result.get("url");
                boolean isTop = ViewUtils.asBoolean(result.get("isTop"));

                ArrayList jsFiles = new ArrayList();
                for (int i = 0; i < scripts.size(); i++) {
                    UserScript s = (UserScript) scripts.get(i);
                    // Scripts flagged noFrames are skipped in sub-frames and considered only when
                    // isTop is true. Other scripts run in any frame.
                    if (!s.noFrames || isTop) {
                        // A non-empty whiteList replaces the usual checks: the script runs only on
                        // whitelist hits, and its matches, excludes, disabled sites and blackList
                        // are not consulted. Otherwise the script must match, have no
                        // disabledWebsites hit and not be blacklisted.
                        if (s.whiteList.isEmpty()) {
                            if (isMatched(s, requestUrl) && findExcludeMatch(s, requestUrl) == null && !isBlacklisted(s, requestUrl)) {
                            } else {
                                continue;
                            }
                        } else if (!matchesWhitelist(s, requestUrl)) {
                            continue;
                        }

                        // Required library code is fetched only when the script declares requires.
                        // Otherwise an empty string is sent.
                        String required = "";
                        if (!s.requires.isEmpty()) {
                            required = resourceDao.concatenateContents(UserSession.getInstance().currentUserId, s.uuid);
                        }

                        Map metaMap = new HashMap();
                        metaMap.put("description", s.description);
                        metaMap.put("excludes", s.excludes);
                        metaMap.put("includes", s.includes);
                        metaMap.put("matches", s.matches);
                        metaMap.put("name", s.name);
                        metaMap.put("namespace", s.namespace);
                        metaMap.put("resources", s.resources);
                        // A non-empty overrideRunAt wins over the script's own runAt. The same
                        // rule picks inject-into further down.
                        metaMap.put("run-at", s.overrideRunAt.length() > 0 ? s.overrideRunAt : s.runAt);
                        metaMap.put("version", s.version);
                        metaMap.put("author", s.author);
                        metaMap.put("homepage", s.homepage);

                        // meta is a copy, so the keys added below stay out of metaMap and
                        // therefore out of scriptMetaStr, which carries only the base fields.
                        Map meta = new HashMap(metaMap);

                        Map resourceUrls = s.resources;
                        Map resourceTexts = new HashMap();
                        // Resource texts are loaded only when the script lists resources.
                        // Otherwise an empty map is sent next to the empty resourceUrls.
                        if (!resourceUrls.isEmpty()) {
                            resourceTexts = resourceDao.getCodeMap(UserSession.getInstance().currentUserId, s.uuid);
                        }
                        // Passing grants through a HashSet drops duplicates, so [a, b, a] becomes
                        // two entries, but the original order is not kept.
                        HashSet set = new HashSet(s.grants);
                        meta.put("grants", new ArrayList(set));
                        meta.put("icon", s.icon);
                        meta.put("locales", s.locales);

                        String injectInto = s.overrideInjectInto.length() > 0 ? s.overrideInjectInto : s.injectInto;
                        // Lower-cased, so a stored value of CONTENT, for example, is sent as
                        // content.
                        meta.put("inject-into", injectInto.toLowerCase());
                        meta.put("noframes", s.noFrames);

                        HashMap jsFile = new HashMap();
                        jsFile.put("uuid", s.uuid);
                        jsFile.put("metadata", meta);
                        jsFile.put("requiredScripts", required);
                        jsFile.put("code", dao.getScriptBody(UserSession.getInstance().currentUserId, s.uuid));
                        jsFile.put("type", "js");
                        jsFile.put("scriptMetaStr", gson.toJson(metaMap));
                        jsFile.put("resourceUrls", resourceUrls);
                        jsFile.put("resourceTexts", resourceTexts);

                        jsFiles.add(jsFile);
                    }
                }
                // Both repositories are closed once all script data for this request has been
                // read.
                scriptRepo.close();
                resourceRepo.close();

                body.put("scriptHandler", "extensions/stay");
                body.put("scriptHandlerVersion", "0.1");
                body.put("jsFiles", jsFiles);
                body.put("userId", UserSession.getInstance().currentUserId);
                // For runInjectFiles, the webViewId is looked up in the ExtensionJsInterface's
                // webViews. The injector then builds the injection script there from the same
                // jsFiles list that is returned.
                if ("background/v2/runInjectFiles".equals(type)) {
                    String documentId = (String) result.get("webViewId");
                    MyWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().target).webViews.findViewByUrl(documentId);
                    injector.buildInjectScript(webView, jsFiles);
                    body.put("userId", UserSession.getInstance().currentUserId);
                }
                return map;
            } else if ("background/v2/getPopupFiles".equals(type)) {
                String url = (String) result.get("url");
                ArrayList activated = new ArrayList();
                ArrayList stopped = new ArrayList();
                ArrayList whiteEnabled = new ArrayList();
                ArrayList blackDisabled = new ArrayList();
                ArrayList whiteDisabled = new ArrayList();
                ArrayList notMatched = new ArrayList();
                ArrayList disabled = new ArrayList();

                UserScriptDao dao = new UserScriptDao(scriptRepo);
                ArrayList<UserScript> scripts = dao.getScripts(UserSession.getInstance().currentUserId);
                for (int j = 0; j < scripts.size(); j++) {
                    UserScript s = (UserScript) scripts.get(j);

                    // Same base metadata as the inject branch except homepage. No code, required
                    // scripts or scriptMetaStr are sent here.
                    Map metaMap = new HashMap();
                    metaMap.put("description", s.description);
                    metaMap.put("excludes", s.excludes);
                    metaMap.put("includes", s.includes);
                    metaMap.put("matches", s.matches);
                    metaMap.put("name", s.name);
                    metaMap.put("namespace", s.namespace);
                    metaMap.put("resources", s.resources);
                    metaMap.put("run-at", s.overrideRunAt.length() > 0 ? s.overrideRunAt : s.runAt);
                    metaMap.put("version", s.version);
                    metaMap.put("author", s.author);

                    Map meta = new HashMap(metaMap);

                    HashSet set = new HashSet(s.grants);
                    meta.put("grants", new ArrayList(set));
                    meta.put("icon", s.icon);
                    meta.put("locales", s.locales);

                    String injectInto = s.overrideInjectInto.length() > 0 ? s.overrideInjectInto : s.injectInto;
                    meta.put("inject-into", injectInto.toLowerCase());
                    meta.put("noframes", s.noFrames);

                    HashMap item = new HashMap();
                    item.put("uuid", s.uuid);

                    item.put("metadata", meta);
                    item.put("type", "js");
                    item.put("activated", s.active);
                    item.put("notMatched", false);
                    item.put("disabled", false);
                    item.put("blackDisabled", false);
                    item.put("whiteDisabled", false);
                    item.put("whiteEnabled", false);

                    // The order of the checks decides the category: inactive first, then
                    // whitelist, blacklist, no match and disabled site. Only a script that passes
                    // all of them lands in activated. For example, an active script with an empty
                    // whitelist whose blackList hits the URL goes to blackDisabled even if a
                    // disabled-site entry would also hit.
                    if (!s.active) {
                        stopped.add(item);
                        continue;
                    }

                    // With a whitelist, the remaining checks are skipped entirely, as in the
                    // injection rule above.
                    if (!s.whiteList.isEmpty()) {
                        if (matchesWhitelist(s, url)) {
                            item.put("whiteEnabled", true);
                            whiteEnabled.add(item);
                        } else {
                            item.put("whiteDisabled", true);
                            whiteDisabled.add(item);
                        }
                    } else if (isBlacklisted(s, url)) {
                        item.put("blackDisabled", true);
                        blackDisabled.add(item);
                    } else if (!isMatched(s, url)) {
                        item.put("notMatched", true);
                        notMatched.add(item);
                    } else if (findExcludeMatch(s, url) != null) {
                        item.put("disabled", true);
                        disabled.add(item);
                    } else {
                        activated.add(item);
                    }
                }
                scriptRepo.close();

                body.put("activated", activated);
                body.put("stopped", stopped);
                body.put("whiteEnabled", whiteEnabled);
                body.put("blackDisabled", blackDisabled);
                body.put("whiteDisabled", whiteDisabled);
                body.put("notMatched", notMatched);
                body.put("disabled", disabled);
                return map;
            } else if ("background/v2/fetchUser".equals(type)) {
                // An empty currentUserId means no signed-in user, and the reply then carries only
                // an empty uuid.
                if (!UserSession.getInstance().currentUserId.isEmpty()) {
                    body.put("uuid", UserSession.getInstance().currentUserId);
                    body.put("nick", UserSession.getInstance().nick);
                    body.put("mail", UserSession.getInstance().mail);
                    body.put("headImage", UserSession.getInstance().headImage);
                    body.put("usRemoteChangeToken", UserSession.getInstance().usRemoteChangeToken);
                    body.put("usRemoteMaxId", UserSession.getInstance().usRemoteMaxId);
                    body.put("usLocalMaxId", UserSession.getInstance().usLocalMaxId);
                    body.put("plan", UserSession.getInstance().plan.code);

                    body.put("accentColorLight", ThemeColors.accentColorLight());
                    body.put("accentColorDark", ThemeColors.accentColorDark());
                } else {
                    body.put("uuid", "");
                }
            } else if ("setScriptActive".equals(type)) {
                String uuid = (String) result.get("uuid");
                boolean active = ViewUtils.asBoolean(result.get("active"));
                // Stores the new active flag for this user's script and then requests a full sync.
                new UserScriptDao(scriptRepo).setActive(UserSession.getInstance().currentUserId, uuid, active);
                SyncNotifier.notifyFullSync();
            } else if ("readerable".equals(type)) {
                boolean readable = ViewUtils.asBoolean(result.get("isReaderable"));
                // Only a true flag posts the event. A false or missing flag is ignored.
                if (readable) EventBus.postDelayed(new Event.WebpageIsReaderable(null), 0L);
            } else if ("readModeArticle".equals(type)) {
                Map article = (Map) result.get("article");
                // A missing article is ignored. Otherwise its fields are copied into ArticleData,
                // with byline used as author and the word count computed from textContent for the
                // article's lang.
                if (article != null) {
                    String language = ViewUtils.asString(article.get("lang"));
                    String textContent = ViewUtils.asString(article.get("textContent"));
                    Integer count = StringUtils.countWords(language, textContent);

                    ArticleData object = new ArticleData();
                    object.title = ViewUtils.asString(article.get("title"));
                    object.author = ViewUtils.asString(article.get("byline"));
                    object.content = ViewUtils.asString(article.get("content"));
                    object.wordCount = count;

                    EventBus.postDelayed(new Event.ReadModeArticleNeedShow(BundleUtil.wrap(object, "article")), 0L);
                }
            } else if ("sendMenuSettings".equals(type)) {
                Map settings = (Map) result.get("settings");
                if (settings != null) {
                    boolean enabled = ViewUtils.asBoolean(settings.get("userscriptSwitch"));
                    boolean darkMode = ViewUtils.asBoolean(settings.get("darkMode"));
                }
            } else if ("fetchFolders".equals(type)) {
                DirectoryDao dao = folderRepo.getDirectoryDao();
                ArrayList list = new ArrayList();

                List<DirectoryRecord> folders = dao.listByUser(UserSession.getInstance().currentUserId);
                for (int i = 0; i < folders.size(); i++) {
                    DirectoryRecord f = (DirectoryRecord) folders.get(i);
                    HashMap item = new HashMap();
                    item.put("uuid", f.uuid);
                    item.put("name", f.title);
                    item.put("selected", f.lastSelected);
                    list.add(item);
                }

                folderRepo.close();
                // The body map is swapped for the folder list here, so this type's body is a list
                // of entries holding uuid, name and selected.
                map.put("body", list);

            } else if ("getTrustedSite".equals(type)) {
                // Only the host of the URL is stored and compared, so all pages of one host share
                // a single trusted-site state.
                String url = ViewUtils.extractHost((String) result.get("url"));

                Database db = DatabaseProvider.getFilterDatabase();
                TrustedSite trustedSite = new TrustedSiteDao(db).findByUserAndDomain(UserSession.getInstance().currentUserId, url);
                db.close();

                // The site counts as trusted exactly when a record exists for this user and host.
                boolean enabled = trustedSite != null;

                body.put("url", url);
                body.put("on", enabled);
            } else if ("setTrustedSite".equals(type)) {
                String url = ViewUtils.extractHost((String) result.get("url"));
                boolean enabled = ViewUtils.asBoolean(result.get("on"));

                Database db = DatabaseProvider.getFilterDatabase();
                TrustedSite trustedSite = new TrustedSiteDao(db).findByUserAndDomain(UserSession.getInstance().currentUserId, url);

                // Only a change of state writes anything: an existing record is deleted when on is
                // false, and a new one is inserted when on is true. Re-sending the current state
                // does nothing. After a write, RuleManager's trustedSites field is reset to null.
                if (trustedSite != null) {
                    if (!enabled) {
                        trustedSite.applyChange("delete");
                        SyncNotifier.notifyLocalChange();
                        RuleManager.getInstance().trustedSites = null;
                    }
                } else {
                    if (enabled) {
                        TrustedSite newSite = new TrustedSite();
                        newSite.domain = url;
                        // The record id is the MD5 of the host, so one host always maps to the
                        // same id. The change token is one past the user's remote trusted-site
                        // token.
                        newSite.recordId = Md5Util.md5(url);
                        newSite.userId = UserSession.getInstance().currentUserId;
                        newSite.changeToken = UserSession.getInstance().trustedSiteRemoteChangeToken + 1L;

                        newSite.applyChange("insert");
                        SyncNotifier.notifyLocalChange();
                        RuleManager.getInstance().trustedSites = null;
                    }
                }
            } else if ("fetchTagRules".equals(type)) {
                String url = (String) result.get("url");
                String host = ViewUtils.extractHost(url);
                ArrayList<FilterRule> rules = RuleManager.getInstance().matchTagRules(url.replace("https://", "").replace("http://", ""), host, true);

                Database db = DatabaseProvider.getRuleTagDatabase();
                RuleTagDaoFactory df = new RuleTagDaoFactory(db);

                ArrayList list = new ArrayList();
                for (FilterRule rule : rules) {
                    // Only matched rules that have a draft for this user are reported. on is true
                    // only for the Enable status.
                    RuleTagDraft draft = df.findByUserAndRule(UserSession.getInstance().currentUserId, rule.rawText);
                    if (draft != null) {
                        HashMap item = new HashMap();
                        item.put("uuid", draft.uuid);
                        item.put("rule", rule.rawText);
                        item.put("on", draft.status == RuleTagStatus.Enable);
                        list.add(item);
                    }
                }
                db.close();
                body.put("rules", list);
            } else if ("fetchTagStatus".equals(type)) {
                AppDatabase repo = DatabaseProvider.getFilterDatabase();
                Filter filter = repo.getHistoryDao().findFilter(UserSession.getInstance().currentUserId, FilterDao.getTag());
                repo.close();

                // enabled is always true. tag_status reflects the active flag of the stored tag
                // filter.
                body.put("enabled", true);
                body.put("tag_status", filter.active);
            } else if ("toggleTagRule".equals(type)) {
                String uuid = (String) result.get("uuid");
                boolean enabled = ViewUtils.asBoolean(result.get("on"));

                Database db = DatabaseProvider.getRuleTagDatabase();
                RuleTagDaoFactory df = new RuleTagDaoFactory(db);
                RuleTagDraft rule = df.findByUserAndUuid(UserSession.getInstance().currentUserId, uuid);

                // The new status is written locally and then pushed. The filter manager refreshes
                // only after the database is closed.
                rule.status = enabled ? RuleTagStatus.Enable : RuleTagStatus.Disable;

                rule.updateLocal("status");
                rule.pushChange("status");
                db.close();
                FilterManager.getInstance().refresh();
            } else if ("deleteTagRule".equals(type)) {
                String uuid = (String) result.get("uuid");

                Database db = DatabaseProvider.getRuleTagDatabase();
                RuleTagDaoFactory df = new RuleTagDaoFactory(db);
                RuleTagDraft rule = df.findByUserAndUuid(UserSession.getInstance().currentUserId, uuid);

                // Deletion follows the same local-then-push order as toggling, followed by a
                // filter refresh.
                rule.updateLocal("delete");
                rule.pushChange("delete");
                db.close();
                FilterManager.getInstance().refresh();
            } else if ("canTagAd".equals(type)) {
                SharedPreferences prefs = AppContext.getContext().getSharedPreferences("APP", 0);
                // This only checks the balance; nothing is deducted here. One point is subtracted
                // before the test, so a stored 1 gives 0 and allows tagging. A stored 0, or a
                // missing key (default -1, giving -2), refuses tagging and posts the upgrade
                // prompt with the localized message.
                long points = prefs.getLong("POINTS", -1L) - 1L;
                if (points >= 0L) {
                    body.put("tag_ad", true);
                    body.put("consume_points", 1);
                } else {
                    body.put("tag_ad", false);
                    EventBus.postDelayed(new Event.UpgradeShouldShow(BundleUtil.wrap(MyApp.instance.getString(R.string.upgrade_required_message), "message")), 0L);
                }
            } else if ("ADB_tag_ad".equals(type)) {
                List<String> urls = (List) result.get("urls");
                String selector = (String) result.get("selector");
                for (String url : urls) {
                    URL u = new URL(url);
                    String host = u.getHost();
                    String path = u.getPath();
                    Integer port = u.getPort();
                    String temp = "";
                    if (port != -1) {
                        temp += ":" + port;
                    }
                    if (path.equals("/")) {
                        path = "";
                    }
                    String ruleFormat = "||" + host + temp + path + "##" + selector;
                    FilterManager.getInstance().subscribe(ruleFormat);
                    // For the FREE plan one point is consumed on the server per URL, so three URLs
                    // post three consume calls.
                    if (UserSession.getInstance().plan == HandoffStates.FREE) {
                        ErrorLoggingLambda callback = new ErrorLoggingLambda(7);
                        Long points = 1L;
                        ApiClient.post("/point/consume", MapUtils.mapOf(new Pair("consume_points", points)), new CallbackHandler(2, callback), new ActionLambda(0, callback), 4);
                    }
                }
            } else if ("sendLongPressLink".equals(type)) {
                String link = (String) result.get("url");
                String text = (String) result.get("text");
                // The link and its text are posted together as one two-entry bundle.
                EventBus.postDelayed(new Event.SendLongPressLink(BundleUtil.mapOfTwo("url", link, "text", text)), 0L);
            } else if ("sendLongPressImage".equals(type)) {
                String link = (String) result.get("url");
                String text = (String) result.get("text");
                Double width = ViewUtils.asDouble(result.get("width"));
                Double height = ViewUtils.asDouble(result.get("height"));
                // Width and height arrive as numbers and are truncated to whole values, so 120.7
                // becomes 120.
                EventBus.postDelayed(new Event.SendLongPressImage(BundleUtil.mapOfFour("url", link, "text", text, "width", width.intValue(), "height", height.intValue())), 0L);
            } else if ("getChannel".equals(type)) {
                // Fixed answer: both channel flags are always false.
                body.put("is_abroad", false);
                body.put("is_gp", false);
            } else if ("webpageClick".equals(type)) {
                int tabId = ViewUtils.asInteger(result.get("tabId"));
                String link = (String) result.get("url");
                // An unknown tab id gives no view, and the click is then ignored. Otherwise the
                // clicked URL becomes the view's state key.
                MyWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().target).webViews.findViewById(tabId);
                if (webView != null) webView.setStateKey(link);
            } else if ("background/v2/xmlhttpRequest".equals(type)) {
                Map details = (Map) result.get("details");
                // The keys of the request result are merged straight into body.
                HashMap xResult = performXmlHttpRequest(details);
                body.putAll(xResult);
            } else if ("p".equals(type)) {
                // Replaces body with a single letter: a for any plan other than FREE, b for FREE.
                String plan = (UserSession.getInstance().plan != HandoffStates.FREE) ? "a" : "b";
                map.put("body", plan);
            } else if ("setDisabledWebsites".equals(type)) {
                String id = (String) result.get("uuid");
                String url = (String) result.get("disabledUrl");
                Boolean on = ViewUtils.asBoolean(result.get("on"));

                // Opens its own userscript database for this change and closes it afterwards. on
                // adds the URL to the script's disabled websites, and off removes it.
                Database db = DatabaseProvider.userScriptDb();
                UserScriptDao dao = new UserScriptDao(db);

                if (on) {
                    dao.addDisabledWebsite(UserSession.getInstance().currentUserId, id, url);
                } else {
                    dao.removeDisabledWebsite(UserSession.getInstance().currentUserId, id, url);
                }
                db.close();
            }

            return map;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * True when any blackList entry, read as a glob, matches the whole URL. An empty list never
     * blacklists.
     */
    public static boolean isBlacklisted(UserScript script, String url) {
        for (String entry : (List<String>) script.blackList) {
            if (globToRegex(entry).matcher(url).find()) {
                return true;
            }
        }
        return false;
    }

    // Turns a wildcard pattern into an anchored regular expression.
    public static Pattern globToRegex(String input) {
        // Only . and ? are escaped and * becomes .*, so every other character keeps its regex
        // meaning. Example: *.example.com turns into ^.*\.example\.com$, which matches
        // a.example.com but not example.com. The ^ and $ anchors make find() require the whole
        // input to match. Input that is not a valid regex after this change throws
        // PatternSyntaxException.
        String regex = "^" + input.replace(".", "\\.").replace("?", "\\?").replace("*", ".*").replace("*.", "*\\.") + "$";
        return Pattern.compile(regex);
    }

    /**
     * Returns the first disabledWebsites entry whose glob matches the input, or null if none does.
     * Callers only test for null.
     */
    public static String findExcludeMatch(UserScript script, String input) {
        for (String entry : (List<String>) script.disabledWebsites) {
            if (globToRegex(entry).matcher(input).find()) {
                return entry;
            }
        }
        return null;
    }

    /**
     * A URL qualifies if a matches entry accepts it through MatchPattern, or if a matches or
     * includes entry accepts it as a glob. Each later loop runs only when the earlier ones found
     * nothing. A qualified URL is then rejected if any excludes glob matches. With empty matches
     * and includes the result is always false.
     */
    public static boolean isMatched(UserScript script, String url) {
        boolean result = false;

        for (String resource : (List<String>) script.matches) {
            MatchPattern matcher = new MatchPattern(resource);
            if (matcher.doMatch(url)) {
                result = true;
                break;
            }
        }

        if (!result) {
            for (String resource : (List<String>) script.matches) {
                Pattern regex = globToRegex(resource);
                if (regex.matcher(url).find()) {
                    result = true;
                    break;
                }
            }
        }

        if (!result) {
            for (String resource : (List<String>) script.includes) {
                Pattern regex = globToRegex(resource);
                if (regex.matcher(url).find()) {
                    result = true;
                    break;
                }
            }
        }

        if (!result) {
            return false;
        }

        for (String record : (List<String>) script.excludes) {
            Pattern regex = globToRegex(record);
            if (regex.matcher(url).find()) {
                return false;
            }
        }

        return result;
    }

    /**
     * True when any whiteList entry matches as a glob. Callers use it only when the list is
     * non-empty.
     */
    public static boolean matchesWhitelist(UserScript script, String url) {
        for (String entry : (List<String>) script.whiteList) {
            if (globToRegex(entry).matcher(url).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the client exists. The
     * second check, under the lock, keeps two racing threads from both building a client.
     */
    public final HttpClient getHttpClient() {
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    HttpClientBuilder builder = new HttpClientBuilder();
                    // 10 seconds to connect and 30 seconds to read.
                    builder.connectTimeout(10L, TimeUnit.SECONDS);
                    builder.readTimeout(30L, TimeUnit.SECONDS);
                    client = new HttpClient(builder);
                }
            }
        }
        return client;
    }

    /**
     * Runs the request synchronously on the calling thread and returns a map shaped like an
     * XMLHttpRequest's state. Network, header and body-reading failures are reported as event
     * onerror, keeping whatever fields were already set.
     */
    public final HashMap performXmlHttpRequest(Map details) {
        String user = ViewUtils.asString(details.get("user"));
        String password = ViewUtils.asString(details.get("password"));

        String method = ViewUtils.asString(details.get("method"));
        // An empty or missing method defaults to GET.
        if (method.isEmpty()) method = "GET";

        String url = ViewUtils.asString(details.get("url"));
        Map headers = (Map) details.get("headers");
        String mimeType = ViewUtils.asString(details.get("overrideMimeType"));
        Object content = details.get("body");

        RequestBuilder builder = new RequestBuilder(11);
        builder.setUrl(url);
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                builder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // overrideMimeType is sent as a Content-Type request header, added after the caller's own
        // headers.
        if (!mimeType.isEmpty()) {
            builder.addHeader("Content-Type", mimeType);
        }
        // Basic auth is added only when both user and password are non-empty. For example, user a
        // and password b encode a:b as YTpi, giving Basic YTpi. withCredentials below follows the
        // same test.
        if (!user.isEmpty() && !password.isEmpty()) {
            String auth = user + ":" + password;
            builder.addHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
        }
        // A string body is sent as its bytes, and any other body value is dropped. Methods that
        // require a body, such as POST, then get an empty one, while others get none.
        if (content instanceof String) {
            builder.setMethodAndBody(method, RequestBody.create(((String) content).getBytes()));
        } else {
            builder.setMethodAndBody(method, okhttp3.internal.http.HttpMethod.requiresRequestBody(method) ? RequestBody.create(new byte[0]) : null);
        }
        ExtensionRequest request = builder.build();

        // The defaults describe a finished request (readyState 4, status 200, OK). They stay in
        // place when the call itself fails; only event changes to onerror.
        HashMap result = new HashMap();
        result.put("readyState", 4);
        result.put("response", "");
        result.put("responseHeaders", "");
        result.put("responseType", "text");
        result.put("responseURL", "");
        result.put("status", 200);
        result.put("statusText", "OK");
        result.put("timeout", 0);
        result.put("withCredentials", !user.isEmpty() && !password.isEmpty());
        result.put("event", "");

        HttpResponse response;
        try {
            HttpClient client = this.getHttpClient();
            HttpCall call = new HttpCall(client, request);
            // Blocks until the response arrives or one of the client's timeouts expires.
            response = call.execute();
        } catch (Exception ignored) {
            result.put("event", "onerror");
            return result;
        }

        int status = response.statusCode;
        String contentType;
        try {
            result.put("responseURL", ((HttpUrl) response.request.url).url);
            result.put("status", status);

            String statusCode;
            // Codes outside this table, such as 302 or 418, get the text Unknown. The numeric
            // status is still passed through unchanged.
            switch (status) {
                case 200:
                    statusCode = "OK";
                    break;
                case 201:
                    statusCode = "Created";
                    break;
                case 204:
                    statusCode = "No Content";
                    break;
                case 400:
                    statusCode = "Bad Request";
                    break;
                case 401:
                    statusCode = "Unauthorized";
                    break;
                case 403:
                    statusCode = "Forbidden";
                    break;
                case 404:
                    statusCode = "Not Found";
                    break;
                case 500:
                    statusCode = "Internal Server Error";
                    break;
                case 502:
                    statusCode = "Bad Gateway";
                    break;
                case 503:
                    statusCode = "Service Unavailable";
                    break;
                case 504:
                    statusCode = "Gateway Timeout";
                    break;
                default:
                    statusCode = "Unknown";
            }
            result.put("statusText", statusCode);

            StringBuilder responseHeaders = new StringBuilder();
            HttpHeaders headers2 = response.headers;
            // Headers are joined as raw text, one Name: value pair per line, each line ending in
            // CRLF, so two headers give two such lines.
            for (int i = 0; i < headers2.size(); i++) {
                responseHeaders.append(headers2.name(i) + ": " + headers2.value(i) + "\r\n");
            }
            result.put("responseHeaders", responseHeaders.toString());
            result.put("event", "onload");

            // Content-Type decides how the body is returned below. A missing header leads to the
            // arraybuffer case.
            contentType = headers2.get("Content-Type");
        } catch (Exception ignored) {
            result.put("event", "onerror");
            return result;
        }
        ResponseBody body = response.body;

        try {
            // Images and videos become a data URL such as data:image/png;base64,... wrapped in a
            // blob map. text/ types are read as a string under responseText, which leaves response
            // empty. Everything else is returned as the raw byte array.
            if (contentType != null && (contentType.startsWith("image/") || contentType.startsWith("video/"))) {
                String data = new String(android.util.Base64.encode(body.bytes(), 2));
                String base64 = "data:" + contentType + ";base64," + data;
                Map resp = BundleUtil.mapOfTwo("data", base64, "type", "blob");
                result.put("response", resp);
                result.put("responseType", "blob");
            } else if (contentType != null && contentType.startsWith("text/")) {
                String text = body != null ? body.string() : "";
                result.put("responseText", text);
                result.put("responseType", "text");
            } else {
                if (body != null) {
                    result.put("response", body.bytes());
                }
                result.put("responseType", "arraybuffer");
            }
        } catch (Exception ignored) {
            // A failure while reading the body keeps the status and headers already set but marks
            // the event as onerror.
            result.put("event", "onerror");
        }
        return result;
    }
}
