/*
 * Implements one Kotlin Function1 whose kind field picks which of sixteen callback bodies invoke
 * runs: cases 0 to 14 plus a default. The bodies handle server responses that carry a points
 * balance or a payload for the extension view, and DownloadItem2 updates that write to the
 * downloads table. Others forward download status events to every registered web extension, drive
 * the picture-in-picture web view, rebuild the fixed rule store, or queue a background task. They
 * share static state in DownloadManager, EventBus, RuleManager and the "APP" SharedPreferences
 * file, where the points balance is kept under "POINTS".
 */
package app.callbacks;

import com.zennodor.stay.R;
import android.content.SharedPreferences;

import app.action.NavigableBitSet;
import app.action.ExtensionRegistry;
import app.callback.DownloadManager;
import app.callback.DownloadTask;
import app.callback.ResultCallback;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.download.DownloadDao;
import app.download.DownloadItem2;
import app.download.DownloadStatus;
import app.filter.RuleManager;
import app.web.EventBus;
import app.web.ViewUtils;

import collections.MapUtils;

import app.util.WebViewEvaluator;

import files.FileUtils;

import app.util.PathUtils;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewLayout;
import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.javascriptapis.downloads.DownloadItem;

import com.google.gson.Gson;

import db.Database;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.FlagUtil;

import markers.KindMarker;

import result.Results;

import app.rules.FixedRulesTable;

import tasks.TaskRunnable;

import context.AppContext;

import util.BundleUtil;
import collections.EmptyMap;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

public final class DownloadEventHandler implements Function1 {
    // Selects which callback body invoke runs.
    public final int kind;

    /**
     * The value is stored without a range check, so any kind outside 0 to 14 runs the default
     * branch of invoke.
     */
    public DownloadEventHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The marker only selects this overload and is not read. Kind 15 matches no case, so invoke
     * always runs the default branch and posts a TaskRunnable.
     */
    public DownloadEventHandler(KindMarker marker) {
        this.kind = 15;
    }

    /**
     * The argument's expected type depends on kind, and a mismatch throws ClassCastException at
     * the cast. The return value also varies: Unit for kinds 2, 3, 4, 5 and 14, a Boolean for 12,
     * Results.NONE for 6, and null for the rest.
     */
    @Override
    public final Object invoke(Object object) {
        DownloadStatus complete = DownloadStatus.Complete;
        boolean flag = false;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                STResponse response = (STResponse)object;
                return null;
            }
            case 1: {
                // The five fields are sent only when biz is non-null and non-empty. Each missing
                // value becomes an empty string, and device_name and user_info_json are renamed to
                // camelCase keys. Otherwise an empty map is sent. Either way nothing happens when
                // no extension view is active.
                Map<String, Object> biz = ((STResponse)object).getBiz();
                if (biz != null && !biz.isEmpty()) {
                    ExtensionWebView view = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
                    if (view != null) {
                        WebViewEvaluator.dispatchWebEvent(view, 20, BundleUtil.ofFive("icon", (biz.get("icon") != null) ? biz.get("icon") : "", "title", (biz.get("title") != null) ? biz.get("title") : "", "url", (biz.get("url") != null) ? biz.get("url") : "", "deviceName", (biz.get("device_name") != null) ? biz.get("device_name") : "", "userInfoJson", (biz.get("user_info_json") != null) ? biz.get("user_info_json") : ""));
                    }
                } else {
                    ExtensionWebView view = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
                    if (view != null) {
                        WebViewEvaluator.dispatchWebEvent(view, 20, EmptyMap.EMPTY);
                    }
                }
                return null;
            }
            case 2: {
                Object obj = object;
                DownloadItem2 it = (DownloadItem2)obj;
                String uuid = it.uuid;
                String userId = it.userId;
                // Only the progress column changes, and the row is matched on both user_id and
                // uuid. The list is then refreshed and a reload event is posted with zero delay so
                // observers redraw.
                DownloadManager.dao.database.execute("UPDATE downloads SET download_process = ? WHERE user_id = ? AND uuid = ?", new Object[]{it.downloadProcess, userId, uuid});
                DownloadManager.refresh();
                ConcurrentHashMap flows = EventBus.flows;
                EventBus.postDelayed(new Event.DownloadNotifyReloadData(null), 0L);
                return unit;
            }
            case 3: {
                Object obj = object;
                DownloadItem2 it = (DownloadItem2)obj;
                String uuid = it.uuid;
                String userId = it.userId;
                DownloadStatus status = it.status;
                BaseDao baseDao = DownloadManager.dao;
                // The new status is persisted first, so the completion branches below act on a row
                // that already shows it.
                baseDao.database.execute("UPDATE downloads SET status = ? WHERE user_id = ? AND uuid = ?", new Object[]{status.code, userId, uuid});
                // compareTo follows enum declaration order, so Complete and every status declared
                // after it raise a task-change event. The event carries the value stored under
                // download_id in userInfo.
                if (it.status.compareTo(complete) >= 0) {
                    ConcurrentHashMap flows = EventBus.flows;
                    Object companion = Event.DownloadNotifyTaskChange.Companion;
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair("downloadId", it.userInfo.get("download_id"));
                    DownloadStatus status2 = it.status;
                    pairArr[1] = new Pair("status", status2);
                    Map map = MapUtils.mapOf(pairArr);
                    EventBus.postDelayed(new Event.DownloadNotifyTaskChange(map), 0L);
                }
                // Only an exact Complete drops the item from the pending tasks and the active
                // runners. A runner registered for it is cancelled so it stops working on a
                // finished item.
                if (it.status == complete) {
                    DownloadManager.tasks.remove(it);
                    DownloadTask task = (DownloadTask)DownloadManager.activeRunners.remove(it);
                    if (task != null) {
                        task.cancel();
                    }
                    // For directoryType 3 the row is deleted from downloads and a full copy is
                    // inserted into downloads_bak. The delete uses the DAO's database and the
                    // insert uses DownloadManager.database.
                    if (it.directoryType == 3) {
                        baseDao.database.execute("DELETE FROM downloads WHERE user_id = ? AND uuid = ?", new Object[]{it.userId, it.uuid});
                        Database database = DownloadManager.database;
                        new DownloadDao(database);
                        String uuid2 = it.uuid;
                        String userId2 = it.userId;
                        // For example, "data:text/plain;base64,SGk=" is cut at the first comma to
                        // "data:text/plain;base64". If there is no comma, indexOf gives -1,
                        // Math.max turns it into 0, and an empty string is stored.
                        String downloadUrl = it.downloadUrl;
                        // A data: URL is stored without its payload.
                        String substring = downloadUrl.startsWith("data:") ? downloadUrl.substring(0, Math.max(0, downloadUrl.indexOf(","))) : downloadUrl;
                        List list = it.additionalUrls;
                        Gson gson = BaseDao.gson;
                        // The list and userInfo are stored as JSON text through the Gson instance
                        // shared by BaseDao.
                        String additionalUrlsJson = gson.toJson(list);
                        String websiteUrl = it.websiteUrl;
                        Integer mediaType = it.mediaType.code;
                        String host = it.host;
                        String icon = it.icon;
                        String title = it.title;
                        String directoryId = it.directoryId;
                        Integer directoryType = FlagUtil.toValue(it.directoryType);
                        String componentUrl = it.componentUrl;
                        String qualityLabel = it.qualityLabel;
                        // Dates are stored as epoch milliseconds from getTime, and the boolean
                        // flag as 1 or 0.
                        Long createTime = it.createTime.getTime();
                        Long updateTime = it.updateTime.getTime();
                        Integer protectedFlag = it.protectedFlag ? 1 : 0;
                        String userInfoJson = gson.toJson(it.userInfo);
                        Double downloadProcess = it.downloadProcess;
                        Double watchProcess = it.watchProcess;
                        Integer videoDuration = it.videoDuration;
                        Integer status3 = it.status.code;
                        // The column list and the values array both hold 21 entries in matching
                        // order, so adding a column means editing both in step.
                        database.execute("INSERT INTO downloads_bak (uuid, user_id, download_url, addional_download_urls_json, website_url, media_type, host, icon, title, directory_id, directory_type, component_url, quality_label, create_time, update_time, protected, user_info_json, download_process, watch_process, video_duration, status) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{uuid2, userId2, substring, additionalUrlsJson, websiteUrl, mediaType, host, icon, title, directoryId, directoryType, componentUrl, qualityLabel, createTime, updateTime, protectedFlag, userInfoJson, downloadProcess, watchProcess, videoDuration, status3});
                    }
                    MyApp instance = MyApp.instance;
                    // A completed item's working files live under filesDir/dm/<uuid>. The whole
                    // directory is deleted, then a folder reload event tells folder views to
                    // refresh.
                    String filePath = PathUtils.concat(AppContext.get().getFilesDir().getAbsolutePath(), "/dm/", it.uuid);
                    FileUtils.deleteRecursively(new File(filePath));
                    ConcurrentHashMap flows = EventBus.flows;
                    EventBus.postDelayed(new Event.FolderNotifyReloadData(null), 0L);
                }
                // The refresh and reload run after every status update, whether or not the item
                // completed.
                DownloadManager.refresh();
                ConcurrentHashMap flows = EventBus.flows;
                EventBus.postDelayed(new Event.DownloadNotifyReloadData(null), 0L);
                return unit;
            }
            case 4: {
                STResponse it = (STResponse)object;
                int httpStatus = it.getHttpStatus();
                // Any status from 200 to 399 counts as success, so 302 succeeds and 400 does not.
                // A missing or non-numeric "points" value becomes -1, and a numeric one is
                // truncated by longValue, so 12.7 is saved as 12. The saved value is also shown in
                // a formatted toast.
                if (200 <= httpStatus && httpStatus < 400) {
                    Map<String, Object> biz = it.getBiz();
                    Object pointsValue = (biz != null) ? biz.get("points") : null;
                    Number pointsNumber = (pointsValue instanceof Number) ? ((Number)pointsValue) : null;
                    long points = (pointsNumber != null) ? pointsNumber.longValue() : -1;
                    MyApp instance = MyApp.instance;
                    SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("APP", 0);
                    sharedPreferences.edit().putLong("POINTS", points).apply();
                    String text = AppContext.get().getString(R.string.points_balance_format, points);
                    ViewUtils.showToast(text);
                } else {
                    // On failure a toast appears only when the server map holds a String under
                    // "msg"; otherwise the failure passes silently.
                    Map<String, Object> server = it.getServer();
                    Object messageValue = (server != null) ? server.get("msg") : null;
                    String string = (messageValue instanceof String) ? ((String)messageValue) : null;
                    if (string != null) {
                        ViewUtils.showToast(string);
                    }
                }
                return unit;
            }
            case 5: {
                STResponse it = (STResponse)object;
                int state = MainActivity.$stable;
                int httpStatus = it.getHttpStatus();
                // Applies the same success rule and the same points parsing as kind 4, but only
                // saves the balance. It shows no toast and ignores failures.
                if (200 <= httpStatus && httpStatus < 400) {
                    Map<String, Object> biz = it.getBiz();
                    Object pointsValue = (biz != null) ? biz.get("points") : null;
                    Number pointsNumber = (pointsValue instanceof Number) ? ((Number)pointsValue) : null;
                    long points = (pointsNumber != null) ? pointsNumber.longValue() : -1;
                    MyApp instance2 = MyApp.instance;
                    SharedPreferences sharedPreferences2 = AppContext.get().getSharedPreferences("APP", 0);
                    sharedPreferences2.edit().putLong("POINTS", points).apply();
                }
                return unit;
            }
            case 6: {
                Void it = (Void)object;
                // The cast succeeds only for null, since Void has no instances.
                return Results.NONE;
            }
            case 7: {
                Map<String, Object> userInfo = ((Event)object).getUserInfo();
                // The id must be an Integer under "downloadId". If it is absent, or no download
                // item matches it, no extension is notified.
                Integer downloadId = (Integer)userInfo.get("downloadId");
                if (downloadId != null) {
                    DownloadItem downloadItem = NavigableBitSet.getInstance().findDownload(downloadId.intValue());
                    if (downloadItem != null) {
                        Iterator<WebExtensionContext> iterator2 = ((ArrayList<WebExtensionContext>)ExtensionRegistry.getInstance().extensions).iterator();
                        // Each registered extension receives one onChanged message. Pending maps
                        // to "in_progress", Complete to "complete" and Failed to "interrupted".
                        // Any other status hits continue, which in this do-while goes back to the
                        // hasNext check, so every extension is skipped.
                        do {
                            if (!iterator2.hasNext()) break;
                            WebExtensionContext wContext = iterator2.next();
                            DownloadStatus status = (DownloadStatus)userInfo.get("status");
                            if (DownloadStatus.Pending.equals(status)) {
                                // The message has the shape {id, url: {current: url}, state:
                                // {current: state}}. BundleUtil.single takes the value before its
                                // key.
                                wContext.downloads.onChanged.postMessage(BundleUtil.ofThree("id", downloadItem.id, "url", BundleUtil.single(downloadItem.url, "current"), "state", BundleUtil.single("in_progress", "current")));
                            } else if (complete.equals(status)) {
                                wContext.downloads.onChanged.postMessage(BundleUtil.ofThree("id", downloadItem.id, "url", BundleUtil.single(downloadItem.url, "current"), "state", BundleUtil.single("complete", "current")));
                            } else {
                                if (!DownloadStatus.Failed.equals(status)) continue;
                                wContext.downloads.onChanged.postMessage(BundleUtil.ofThree("id", downloadItem.id, "url", BundleUtil.single(downloadItem.url, "current"), "state", BundleUtil.single("interrupted", "current")));
                            }
                        } while (true);
                    }
                }
                return null;
            }
            case 8: {
                Event event = (Event)object;
                MyWebView pipWebView = WebViewLayout.getPipWebView();
                // The script is built with an empty detail string, and ResultCallback(2) receives
                // the result of running it. Nothing happens when no picture-in-picture view
                // exists.
                if (pipWebView != null) {
                    ResultCallback resultCallback = new ResultCallback(2);
                    pipWebView.runScript(WebViewEvaluator.buildEventScript(9, "{detail: ''}"), resultCallback);
                }
                return null;
            }
            case 9: {
                Event event = (Event)object;
                ExtensionWebView pipWebView = WebViewLayout.getPipWebView();
                if (pipWebView != null) {
                    // Kinds 9 and 10 send the same event code to the picture-in-picture view and
                    // differ only in the name, "pause" or "play".
                    WebViewEvaluator.dispatchWebEvent(pipWebView, 17, BundleUtil.single("pause", "name"));
                }
                return null;
            }
            case 10: {
                Event event = (Event)object;
                ExtensionWebView pipWebView = WebViewLayout.getPipWebView();
                if (pipWebView != null) {
                    WebViewEvaluator.dispatchWebEvent(pipWebView, 17, BundleUtil.single("play", "name"));
                }
                return null;
            }
            case 11: {
                Map<String, Object> userInfo = ((Event)object).getUserInfo();
                ExtensionWebView pipWebView = WebViewLayout.getPipWebView();
                if (pipWebView != null) {
                    Double scale = ViewUtils.toDouble(userInfo.get("scale"));
                    WebViewEvaluator.dispatchWebEvent(pipWebView, 16, BundleUtil.single(scale, "scale"));
                }
                return null;
            }
            case 12: {
                // Returns true only for a null argument.
                flag = object == null;
                return flag;
            }
            case 13: {
                Event event = (Event)object;
                Database database = DatabaseProvider.ruleFixedDb();
                BaseDao rulesFixed = new FixedRulesTable(database);
                // The persisted fixed rules are deleted and the database released before the
                // in-memory tries, regex rules and all-URL rules are cleared. This keeps the next
                // load from mixing old and new rules.
                rulesFixed.database.execute("DELETE FROM rules_fixed", new Object[0]);
                database.release();
                RuleManager ruleManager = RuleManager.getInstance();
                ruleManager.tries.clear();
                ruleManager.regexRules.clear();
                ruleManager.allUrlsRules.clear();
                ConcurrentHashMap<?, FileChannel> channels = ruleManager.channels;
                // Each open channel is closed on its own. An IOException is printed and the loop
                // continues, so one failure does not leave later channels open.
                for (FileChannel channel : channels.values()) {
                    if (channel != null) {
                        try {
                            if (channel.isOpen()) {
                                channel.close();
                            }
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The map is cleared only after every channel has been visited, and a fresh rule
                // load is then scheduled from the emptied state.
                channels.clear();
                RuleManager.getInstance().scheduleRuleLoad();
                return null;
            }
            case 14: {
                STResponse it = (STResponse)object;
                int httpStatus = it.getHttpStatus();
                // Uses the same success rule and points parsing as kind 4, but shows a different
                // string resource and does not save the balance. Failures show the server's "msg"
                // when it is a String.
                if (200 <= httpStatus && httpStatus < 400) {
                    Map<String, Object> biz = it.getBiz();
                    Object pointsValue = (biz != null) ? biz.get("points") : null;
                    Number pointsNumber = (pointsValue instanceof Number) ? ((Number)pointsValue) : null;
                    long points = (pointsNumber != null) ? pointsNumber.longValue() : -1;
                    MyApp instance5 = MyApp.instance;
                    String text = AppContext.get().getString(R.string.points_left_format, points);
                    ViewUtils.showToast(text);
                } else {
                    Map<String, Object> server = it.getServer();
                    Object messageValue = (server != null) ? server.get("msg") : null;
                    String message = (messageValue instanceof String) ? ((String)messageValue) : null;
                    if (message != null) {
                        ViewUtils.showToast(message);
                    }
                }
                return unit;
            }
            default: {
                // Also runs for kind 15 and any other unmatched kind. It posts a TaskRunnable
                // built with 20 to the default HandlerQueue, with null as the second argument.
                Event event = (Event)object;
                CompatHelper compatHelper = CompatHelper.getInstance();
                HandlerQueue queue = HandlerQueue.getDefaultQueue();
                TaskRunnable task = new TaskRunnable(20);
                queue.postToQueue(task, null);
                return null;
            }
        }
    }
}
