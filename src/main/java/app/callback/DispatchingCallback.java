/*
 * Routes one-argument callbacks to one of nine handlers, chosen by a kind number fixed at
 * construction, so a single class can serve network replies, events and UI selections across
 * several screens. Each handler casts the stored target and payload, and the invoke argument, to
 * the types its kind expects, then updates that target's state or UI. Most handlers post work to a
 * view, queue or activity rather than running it inline. Kinds 0, 1, 2 and 8 return null; the
 * others return Unit.INSTANCE.
 */
package app.callback;

import binding.AppEditBinding;
import databinding.LoginStartBinding;
import databinding.SearchEngineEditBinding;

import app.browser.tab.PageState;
import app.browser.tab.SearchEngineViewHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import G7.x_2;

import b8.l_2;

import account.user.UserSession;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.browser.tab2.SuggestionList;
import app.browser.tab2.SuggestionView;
import app.compat.ChangeSyncTask;
import app.compat.ChangeSyncUnlock;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.download.DownloadItem2;
import app.settings.SearchEngine;
import app.settings.SearchEngineDao;
import app.ui.dialog.AppEditFinishRunnable;
import app.ui.dialog.AppEditFragment;
import app.ui.dialog.DeferredRunnable;
import app.ui.dialog.DownloadDialogFragment;
import app.ui.dialog.QualityListAdapter;
import app.ui.dialog.SearchEngineEditFragment;
import app.web.ChangeSet;
import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.R;
import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.module.login.InputPasswordActivity;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.util.Event;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import db.Database;

import app.storage.DatabaseProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kind value alone decides how target, payload and the invoke argument are cast, so a wrong
 * pairing fails with ClassCastException only when invoke runs.
 */
public final class DispatchingCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 7 pick their own case, and any other value falls through
     * to the suggestion-list handler.
     */
    public final int kind;
    /**
     * The object the chosen handler updates, such as a web view, sync task, fragment, activity,
     * adapter or view.
     */
    public final Object target;
    public final Object payload;

    /**
     * Parameters arrive as target, kind, payload, which differs from the field order, so callers
     * must pass the target first.
     */
    public DispatchingCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The argument is whatever the caller supplies for this kind: a server response, an event, a
     * string, an Integer index or a list of keywords.
     */
    @Override
    public final Object invoke(Object obj) {
        // Shared by cases 3 and 4, which each assign it before use; no other case reads it.
        String host;
        switch (kind) {
            case 0:
                // Handles a parse reply for a web view; payload is the cache key under which the
                // reply's biz map is stored.
                STResponse handleSync = (STResponse) obj;

                ConcurrentHashMap cache = VideoParserWebView.cache;
                View view = (VideoParserWebView) target;
                // Calling getClass() throws NullPointerException here if target is null, before
                // any other work.
                view.getClass();

                // Only status exactly 200 is handled; any other status leaves the cache and the
                // page untouched.
                if (200 == handleSync.getHttpStatus()) {
                    String str = (String) handleSync.getBiz().get("code");
                    String str2 = (String) handleSync.getBiz().get("n_code");

                    // Missing code or n_code becomes an empty string, so the JavaScript call
                    // always gets two quoted arguments.
                    if (str == null) {
                        str = "";
                    }

                    String str3 = str;
                    String str4 = str2 != null ? str2 : "";
                    // The biz map is cached before the script runs, so later lookups for this key
                    // can skip the request.
                    VideoParserWebView.cache.put((String) payload, handleSync.getBiz());

                    String base64 = VideoParserWebView.encodeBase64(str3);
                    String base642 = VideoParserWebView.encodeBase64(str4);

                    // Both values are Base64-encoded first, so quotes or other characters in them
                    // cannot break the single-quoted script literal; the call is posted to run on
                    // the view's thread.
                    view.post(new TaskRunnable(view, 0,"fetchRandomStr('" + base64 + "','" + base642 + "');"));
                }
                return null;
            case 1:
                ChangeSyncTask task = (ChangeSyncTask) target;
                String key = (String) payload;
                STResponse syncResponse = (STResponse) obj;
                // Any 2xx status counts as success: the failure counter resets and the in-flight
                // change lists are emptied.
                if (syncResponse.getHttpStatus() >= 200 && syncResponse.getHttpStatus() < 300) {
                    task.failureCount = 0;
                    ChangeSet changes = task.inFlightChanges;
                    // The three lists are cleared while holding the change set's lock, so no other
                    // thread sees a half-cleared set.
                    synchronized (changes) {
                        ((ArrayList) task.inFlightChanges.added).clear();
                        ((ArrayList) task.inFlightChanges.updated).clear();
                        ((ArrayList) task.inFlightChanges.removed).clear();
                    }
                } else {
                    // Failures only increment the counter; the in-flight changes stay so they can
                    // be sent again.
                    task.failureCount++;
                }
                CompatHelper helper = CompatHelper.getInstance();
                HandlerQueue queue = task.lock.scheduler;
                ChangeSyncUnlock unlock = new ChangeSyncUnlock(task, 1);
                helper.getClass();
                // The unlock runs in both outcomes, queued under the payload key, so the task is
                // released whether or not the sync succeeded.
                queue.postToQueue(unlock, key);
                return null;
            case 2:
                SearchEngineViewHolder searchEngineViewHolder = (SearchEngineViewHolder) target;
                searchEngineViewHolder.getClass();
                // Events without a searchEngineBean entry leave the background as it is.
                SearchEngine searchEngine =  (SearchEngine)((Event) obj).getUserInfo().get("searchEngineBean");
                if (searchEngine != null) {
                    // The row whose engine uuid matches the event's engine gets the skin2
                    // background; every other row is reset to skin1.
                    if (searchEngineViewHolder.engine.uuid.equals(searchEngine.uuid)) {
                        ((View) payload).setBackground(((View) payload).getContext().getDrawable(R.drawable.bg_webview2_skin2));
                    } else {
                        ((View) payload).setBackground(((View) payload).getContext().getDrawable(R.drawable.bg_webview2_skin1));
                    }
                }
                return null;
            case 3:
                STResponse it = (STResponse) obj;
                int httpStatus = it.getHttpStatus();
                // Statuses 200 to 399 count as success; anything else shows the server message.
                if (200 <= httpStatus && httpStatus < 400) {
                    Map<String, Object> biz = it.getBiz();
                    Object obj3 = biz != null ? biz.get("redirect") : null;
                    String str5 = (String) (obj3 instanceof String ? obj3 : null);
                    // A redirect of code-validate opens the code screen and passes the email; a
                    // mail_info map is added only when it is a LinkedTreeMap.
                    if (Intrinsics.areEqual(str5, "code-validate")) {
                        Intent intent = new Intent((LoginStartActivity) target, LoginCodeActivity.class);
                        intent.putExtra("EMAIL", (String) payload);
                        Object obj4 = it.getBiz().get("mail_info");
                        LinkedTreeMap mailInfo = (LinkedTreeMap) (obj4 instanceof LinkedTreeMap ? obj4 : null);

                        if (mailInfo != null) {
                            intent.putExtra("MAIL_INFO", mailInfo);
                        }

                        ((LoginStartActivity) target).startActivity(intent);
                    } else if ("login".equals(str5)) {
                        Intent intent2 = new Intent((LoginStartActivity) target, InputPasswordActivity.class);
                        intent2.putExtra("EMAIL", (String) payload);
                        
                        ((LoginStartActivity) target).startActivity(intent2);
                    }

                    // After any success, including a redirect value neither branch matches, a
                    // runnable is scheduled on the binding root after 1000 ms.
                    LoginStartBinding loginBinding = (LoginStartBinding) ((LoginStartActivity) target).getBinding();
                    app.webview2.TaskRunnable kindRunnable = new app.webview2.TaskRunnable(0, target);
                    loginBinding.root.postDelayed(kindRunnable, 1000L);
                } else {
                    // The server msg is toasted only when it is a String; the loading view is
                    // hidden either way.
                    Map<String, Object> server = it.getServer();
                    Object obj5 = server != null ? server.get("msg") : null;
                    String str5 = (String) (obj5 instanceof String ? obj5 : null);
                    host = str5;
                    if (host != null) {
                        ViewUtils.toast(host);
                    }

                    ((LoginStartBinding) ((LoginStartActivity) target).getBinding()).loadingView.hideLoading();
                }
                return Unit.INSTANCE;
            case 4:
                STResponse it2 = (STResponse) obj;
                int httpStatus2 = it2.getHttpStatus();
                if (200 <= httpStatus2 && httpStatus2 < 400) {
                    // Reads headers_json from the reply, using an empty string when it is missing
                    // or not a String, and stores the parsed map as the download item's extras.
                    com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

                    Map<String, Object> biz2 = it2.getBiz();
                    Object obj6 = biz2 != null ? biz2.get("headers_json") : null;
                    String str6 = (String) (obj6 instanceof String ? obj6 : null);
                    host = str6 == null ? "" : str6;

                    // The type token carries the generic map type for Gson, which a plain
                    // Map.class could not express.
                    Type type = new HeadersTypeToken().getType();
                    Intrinsics.checkNotNull(type);
                    TypeToken typeToken = TypeToken.get(type);

                    Map extras = (Map) gson.fromJson(host, typeToken);

                    ((DownloadItem2) target).extras = extras;
                }
                // The deferred runnable runs on the UI thread whether the reply succeeded or not,
                // but is skipped when the fragment has no activity.
                DownloadDialogFragment downloadDialogFragment = (DownloadDialogFragment) payload;
                Activity activity = downloadDialogFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new DeferredRunnable(downloadDialogFragment, (DownloadItem2) target, 0));
                }
                return Unit.INSTANCE;
            case 5:
                String host2 = (String) obj ;
                AppEditFragment appEditFragment = (AppEditFragment) target;
                // A null argument, or one the check rejects, posts a finish runnable on the root
                // view instead of saving the app.
                if (host2 == null || l_2.a0(host2)) {
                    AppEditBinding appEditBinding = (AppEditBinding) appEditFragment.getBinding();

                    AppEditFinishRunnable finishRunnable = new AppEditFinishRunnable(appEditFragment, 1);
                    appEditBinding.root.post(finishRunnable);
                } else {
                    // Otherwise the payload is passed first and the callback's string second.
                    appEditFragment.saveNewApp((String) payload, host2);
                }
                return Unit.INSTANCE;
            case 6:
                int intValue = ((Integer) (obj)).intValue();
                QualityListAdapter qualityListAdapter = (QualityListAdapter) target;
                // The adapter refreshes only when the index really changes, while the listener is
                // called on every selection with the payload map.
                if (intValue != qualityListAdapter.selectedIndex) {
                    qualityListAdapter.selectedIndex = intValue;
                    qualityListAdapter.h();
                }
                qualityListAdapter.listener.invoke((Map) payload);
                return Unit.INSTANCE;
            case 7:
                String host3 = (String) obj;
                SearchEngineEditFragment searchEngineEditFragment = (SearchEngineEditFragment) target;
                // Same guard as case 5: a null or rejected argument posts runnable kind 15 on the
                // root instead of saving.
                if (host3 == null || l_2.a0(host3)) {
                    SearchEngineEditBinding searchEngineBinding = (SearchEngineEditBinding) searchEngineEditFragment.getBinding();
                    app.webview2.TaskRunnable kindRunnable1 = new app.webview2.TaskRunnable(15, searchEngineEditFragment);
                    searchEngineBinding.root.post(kindRunnable1);
                } else {
                    // Builds a new engine from the name field, the payload search URL and the
                    // callback string as its icon URL.
                    SearchEngine newEngine = new SearchEngine();
                    newEngine.title = ((SearchEngineEditBinding) searchEngineEditFragment.getBinding()).nameInput.getText().toString();
                    String searchUrl = newEngine.searchUrl = (String) payload;
                    String host4 = ViewUtils.extractHost(searchUrl);

                    if (host4 != null) {
                        // Four known hosts get a matching suggestion endpoint; any other host, or
                        // a null host, leaves url unset.
                        switch (host4) {
                            case "m.baidu.com":
                                newEngine.url = "https://m.baidu.com/su?wd=%s";
                                break;
                            case "www.google.com":
                                newEngine.url = "https://www.google.com/complete/search?client=firefox&q=%s";
                                break;
                            case "www.bing.com":
                                newEngine.url = "https://cn.bing.com/osjson.aspx?query=%s";
                                break;
                            case "www.duckduckgo.com":
                                newEngine.url = "https://ac.duckduckgo.com/ac/?type=list&q=%s";
                                break;
                            default:
                                break;
                        }
                    }


                    newEngine.iconUrl = host3;
                    newEngine.userId = UserSession.getInstance().userId;

                    Database database = DatabaseProvider.settingStore();
                    // The new engine goes after the user's last one, so a highest position of 4
                    // gives it position 5.
                    newEngine.pos = new SearchEngineDao(database).maxPosition(newEngine.userId) + 1;
                    new SearchEngineDao(database).insert(newEngine);
                    // The database is closed only after both DAO calls, which share this handle.
                    database.close();

                    ConcurrentHashMap listeners = EventBus.listeners;
                    // Listeners get the new engine under the searchEngineBean key, the same key
                    // case 2 reads.
                    EventBus.postDelayed(new Event.SearchEngineDidChange(x_2.G(new Pair("searchEngineBean", newEngine))), 0L);

                    // The editor closes only after the save and the event are done.
                    searchEngineEditFragment.getStack().dismiss();
                }
                return Unit.INSTANCE;
            default: // 8
                // Turns keywords from the given engine into suggestion rows, placed under a header
                // at the top of the adapter.
                List keywords = (List<?>) obj ;
                SuggestionView suggestionView = (SuggestionView) target;
                SearchEngine searchEngine2 = (SearchEngine) payload;

                // Nothing changes when the view has no context or the list is null or empty.
                if (suggestionView.getContext() != null && keywords != null && !keywords.isEmpty()) {
                    // keep at most five suggestions when the list already has other entries
                    List subList = keywords.subList(0, suggestionView.adapter.items.size() > 1 ? Math.min(5, keywords.size()) : keywords.size());

                    ArrayList list = new ArrayList<>();

                    Iterator it3 = subList.iterator();
                    while (it3.hasNext()) {
                        PageState newPageItem = new PageState();
                        newPageItem.label = (String)it3.next();
                        // Each suggestion row gets index 12 and null page, tab and menu data.
                        newPageItem.index = 12;
                        newPageItem.pageData = null;
                        newPageItem.tabData = null;
                        newPageItem.menuData = null;
                        list.add(newPageItem);
                    }

                    // The header label names the engine that supplied these suggestions.
                    suggestionView.adapter.header.label = suggestionView.getString(R.string.suggestions_search_providers, new Object[]{searchEngine2.title});

                    SuggestionList suggestionList = suggestionView.adapter;
                    // The header goes in at position 0 and the new rows right after it, inside the
                    // items lock, so other threads see both inserts together.
                    synchronized (suggestionList.items) {
                        List list1 = suggestionList.items;
                        list1.add(0, suggestionList.header);
                        list1.addAll(1, list);
                    }

                    SuggestionList suggestionList3 = suggestionView.adapter;
                    // The adapter's update is posted to its view instead of running inline.
                    suggestionList3.view.post(new app.webview2.TaskRunnable(27, suggestionList3));
                }

                return null;
        }
    }
}
