/*
 * Wraps one of several callbacks as a no-argument Kotlin function, with kind choosing which body
 * invoke runs against the target and payload objects. Most kinds treat payload as an app Event and
 * check its concrete subtype. On a match they make the target screen reload, recreate, finish or
 * open a dialog; other event types are ignored. Kind 1 removes a listener from a listener set
 * guarded by a lock, kind 10 returns a cache directory instead of Unit, and kind 13, set by the
 * second constructor, forwards the event to a Function1. Each call is independent, and the object
 * holds only its three final fields.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adapter.BaseListAdapter;
import api.ApiClient;
import app.base.LoginAware;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;
import app.bookmarks2.SpaceFragment;
import app.download.AppDatabase;
import app.download.DirectoryDao;
import app.download.MediaType;
import app.download.adapter.DownloadTabsFragment;
import app.download.adapter.FolderListFragment;
import app.download.adapter.MapListToken;
import app.extension.Extension;
import app.sheet.MessageSheetPage;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.DownloadDialogFragment;
import app.ui.dialog.PreviewDialogFragment;
import app.ui.plugin.PluginListFragment;
import app.web.ViewUtils;
import app.webview2.ErrorToastHandler;
import app.webview2.LoginResponseHandler;
import com.zennodor.stay.ui.SearcherActivity;
import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.more.BrowserUAActivity;
import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;
import com.zennodor.stay.util.Event;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Extends Lambda with arity 0, so instances can be passed wherever a Function0 is expected.
 */
public final class EventAction extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 12 have their own cases, and anything else,
     * including 13, uses the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its expected type depends on kind, and a mismatch throws
     * ClassCastException when invoke casts it.
     */
    public final Object target;
    public final Object payload;

    /**
     * The argument order is payload, kind, target, which differs from the field order. Swapping
     * payload and target still compiles but fails at the cast in invoke.
     */
    public EventAction(Object payload, int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 13, the default branch, binding a callback to the event it will receive.
     */
    public EventAction(Function1 target, Event payload) {
        super(0);
        this.kind = 13;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // AppThemeDidChange -> recreate
                Event event = (Event) payload;
                // Any other event type falls through to return Unit with no effect; the same
                // pattern holds for every event-based case below.
                if (event instanceof Event.AppThemeDidChange) {
                    Event.AppThemeDidChange themeEvent = (Event.AppThemeDidChange) event;
                    SearcherActivity activity = (SearcherActivity) target;
                    activity.recreate();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Remove the listener and stop once none are left
                app.state.ConstraintController holder = (app.state.ConstraintController) payload;
                // Removal and the empty check run inside one synchronized block on the set's lock
                // object. Tracking stops only when this call actually removed the listener and
                // left the set empty, so removing a listener twice, or one never added, does not
                // stop it.
                c3.e_2 listenerSet = holder.tracker;
                app.state.ConstraintEmitter listener = (app.state.ConstraintEmitter) target;
                listenerSet.getClass();
                // A null listener throws from this check before the lock is taken.
                Intrinsics.checkNotNullParameter(listener, "listener");
                synchronized (listenerSet.lock) {
                    boolean removed = listenerSet.listeners.remove(listener);
                    if (removed && listenerSet.listeners.isEmpty()) {
                        listenerSet.stopTracking();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // UserDidLogin -> reload()
                Event event = (Event) payload;
                if (event instanceof Event.UserDidLogin) {
                    Event.UserDidLogin loginEvent = (Event.UserDidLogin) event;
                    LoginAware handler = (LoginAware) target;
                    handler.reload();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // WechatDidPay -> recreate DialogLauncher
                Event event = (Event) payload;
                if (event instanceof Event.WechatDidPay) {
                    SubscribeActivity activity = (SubscribeActivity) target;
                    // Any dialog already held in productRepository is dismissed before the field
                    // is replaced, so the old one is not left showing.
                    DialogLauncher existing = activity.productRepository;
                    if (existing != null) {
                        existing.dismiss();
                    }
                    FragmentManager fm = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                    MessageSheetPage sheetPage = new MessageSheetPage();
                    // A new launcher wrapping a MessageSheetPage is stored on the activity and
                    // shown, and scheduleDelayedUpdate runs afterwards.
                    DialogLauncher launcher = new DialogLauncher(activity, fm, sheetPage, false, null, 24);
                    activity.productRepository = launcher;
                    DialogLauncher launcher2 = activity.productRepository;
                    if (launcher2 != null) {
                        launcher2.show();
                    }
                    activity.scheduleDelayedUpdate();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // AddDownloadTask handler
                Event event = (Event) payload;
                if (event instanceof Event.AddDownloadTask) {
                    Event.AddDownloadTask addEvent = (Event.AddDownloadTask) event;

                    // Requires a string under the params key. A missing or non-string value, or a
                    // blank string, leaves through break, which exits the switch and reaches the
                    // final return of Unit.
                    Map<String, Object> userInfo = addEvent.getUserInfo();
                    Object string = userInfo != null ? userInfo.get("params") : null;
                    String params = string instanceof String ? (String) string : null;
                    if (params == null) break;

                    Map<String, Object> userInfo1 = addEvent.getUserInfo();
                    Object typeObj = userInfo1.get("type");
                    // The type entry must be a MediaType. Only Video goes through the JSON check
                    // below; every other type goes straight to the download dialog.
                    MediaType mp3 = typeObj instanceof MediaType ? (MediaType) typeObj : null;

                    if (StringsKt.isBlank(params)) break;

                    if (mp3 == MediaType.Video) {
                        try {
                            GsonBuilder gson = new GsonBuilder();
                            Gson gsonInstance = gson.create();
                            // Parses params as a list of string maps and looks only at the first
                            // entry. Bad JSON, an empty list or any other exception in this block
                            // is swallowed by the catch, and the flow continues to the download
                            // dialog.
                            List<Map<String, String>> items = gsonInstance.fromJson(params, new MapListToken().b);
                            Map<String, String> first = items.get(0);
                            String type = first.get("type");
                            String downloadUrl = first.get("downloadUrl");
                            // A first entry whose type is source skips the preview and uses the
                            // download dialog.
                            if (!"source".equals(type)) {
                                String filename = downloadUrl != null ? ViewUtils.fileNameFromUrl(downloadUrl) : "";
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                String lowerFilename = filename.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerFilename, "toLowerCase(...)");

                                boolean shouldStream = false;
                                // Worked cases: any non-null type other than source, or a missing
                                // or blank URL, picks the preview. With no type, a file name
                                // ending in .mp4 or .m3u8 skips it, as does a URL containing the
                                // first listed host substring, or the second one together with
                                // .mp4 in the file name. So video.mp4 goes to download, while
                                // page.html goes to preview.
                                if (type != null || downloadUrl == null || StringsKt.isBlank(downloadUrl)) {
                                    shouldStream = true;
                                } else if (!StringsKt.endsWith(lowerFilename, ".mp4", false) &&
                                           !StringsKt.endsWith(lowerFilename, ".m3u8", false) &&
                                           !StringsKt.contains(downloadUrl, "googlevideo.com", false) &&
                                           (!StringsKt.contains(downloadUrl, "telegram", false) ||
                                            !StringsKt.contains(lowerFilename, ".mp4", false))) {
                                    shouldStream = true;
                                }

                                if (shouldStream) {
                                    String qualityLabel = first.get("qualityLabel");
                                    DownloadTabsFragment f = (DownloadTabsFragment) target;
                                    FragmentActivity activity = f.requireActivity();
                                    FragmentManager fm = f.requireActivity().getSupportFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                                    Intrinsics.checkNotNull(downloadUrl);
                                    // The preview dialog gets the URL and the first entry's
                                    // qualityLabel, which may be null. The break then ends the
                                    // case without opening the download dialog.
                                    PreviewDialogFragment dialog = new PreviewDialogFragment();
                                    Bundle args = new Bundle();
                                    args.putString("url", downloadUrl);
                                    args.putString("qualityLabel", qualityLabel);
                                    dialog.setArguments(args);
                                    new DialogLauncher(activity, fm, dialog, true, null, 16).show();
                                    break;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    DownloadTabsFragment f = (DownloadTabsFragment) target;
                    FragmentActivity activity = f.requireActivity();
                    FragmentManager fm = f.requireActivity().getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                    // Reaching the download dialog requires a MediaType under type; a null type
                    // throws here.
                    Intrinsics.checkNotNull(mp3);
                    DownloadDialogFragment dialog = new DownloadDialogFragment();
                    Bundle args = new Bundle();
                    // Passes the raw params string, the media type's code and popToRoot set to
                    // true to the download dialog.
                    args.putString("params", params);
                    args.putInt("type", mp3.code);
                    args.putBoolean("popToRoot", true);
                    dialog.setArguments(args);
                    new DialogLauncher(activity, fm, dialog, true, null, 16).show();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // UserDidLogin -> re-init DAO and reload
                Event event = (Event) payload;
                if (event instanceof Event.UserDidLogin) {
                    Event.UserDidLogin loginEvent = (Event.UserDidLogin) event;
                    FolderListFragment fragment = (FolderListFragment) target;
                    // The fragment's database must already be set. A new DirectoryDao is built on
                    // it after login, before u() is called.
                    AppDatabase db = fragment.folderStore;
                    Intrinsics.checkNotNull(db);
                    fragment.mapper = new DirectoryDao(db);
                    fragment.u();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // MiniAppEvent -> finish if name matches
                Event event = (Event) payload;
                if (event instanceof Event.MiniAppEvent) {
                    Event.MiniAppEvent miniEvent = (Event.MiniAppEvent) event;
                    Activity ref = (Activity) target;
                    // Compares the Kotlin simple class name of the target activity with the
                    // event's name entry. Only an exact match finishes the activity and removes
                    // its task; a missing userInfo or name never matches.
                    String simpleName = Reflection.getOrCreateKotlinClass(ref.getClass()).getSimpleName();
                    Map userInfo = miniEvent.getUserInfo();
                    Object nameVal = userInfo != null ? userInfo.get("name") : null;
                    if (Intrinsics.areEqual(simpleName, nameVal)) {
                        ((Activity) target).finishAndRemoveTask();
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // WechatDidAuth -> login
                Event event = (Event) payload;
                if (event instanceof Event.WechatDidAuth) {
                    Event.WechatDidAuth authEvent = (Event.WechatDidAuth) event;
                    Map<String, Object> userInfo = authEvent.getUserInfo();
                    Object codeObj = userInfo != null ? userInfo.get("code") : null;
                    String codeStr = codeObj instanceof String ? (String) codeObj : null;

                    // A missing, non-string or blank code skips the request entirely.
                    if (codeStr != null && !StringsKt.isBlank(codeStr)) {
                        Object client = ApiClient.httpClient;
                        // Sends the code with a fixed login type to the third-party login
                        // endpoint. LoginResponseHandler receives the activity and mode 1, and
                        // failures go to the shared ErrorToastHandler instance.
                        Map params = MapsKt.mapOf(
                            new Pair("login_type", "wechat_app"),
                            new Pair("code", codeStr)
                        );
                        LoginStartActivity activity = (LoginStartActivity) target;
                        ApiClient.request("/user/third-party-login", (Map) params,
                            new LoginResponseHandler(activity, 1), ErrorToastHandler.oneInstance, 4);
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // BrowserUADidChange -> loadUserAgents
                Event event = (Event) payload;
                if (event instanceof Event.BrowserUADidChange) {
                    Event.BrowserUADidChange uaEvent = (Event.BrowserUADidChange) event;
                    BrowserUAActivity activity = (BrowserUAActivity) target;
                    int i = BrowserUAActivity.DEFAULT_VALUE;
                    activity.loadUserAgents();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // SearchEngineDidChange -> refreshEngines
                Event event = (Event) payload;
                if (event instanceof Event.SearchEngineDidChange) {
                    Event.SearchEngineDidChange engineEvent = (Event.SearchEngineDidChange) event;
                    SearchEngineManageActivity activity = (SearchEngineManageActivity) target;
                    SearchEngineManageActivity.refreshEngines(activity);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Cache directory of the given context
                app.callback.ComponentHolder holder = (app.callback.ComponentHolder) payload;
                // Returns the target Context's cache directory rather than Unit. The holder's
                // value is cast first, so a value of the wrong type throws before the directory is
                // read.
                com.bugsnag.android.u_2 delegate = (com.bugsnag.android.u_2) holder.value;
                delegate.getClass();
                return ((Context) target).getCacheDir();
            }
            case 11: {
                // PluginNotifyReloadData -> update adapter item
                Event event = (Event) payload;
                if (event instanceof Event.PluginNotifyReloadData) {
                    Event.PluginNotifyReloadData reloadEvent = (Event.PluginNotifyReloadData) event;
                    Map<String, Object> userInfo = reloadEvent.getUserInfo();
                    Object uuidObj = userInfo != null ? userInfo.get("uuid") : null;
                    String uuid = uuidObj instanceof String ? (String) uuidObj : null;

                    // Only the first adapter item with the same uuid is updated: its needsReload
                    // flag is set and a_5.d is called with that index. A uuid with no matching
                    // item changes nothing.
                    if (uuid != null) {
                        PluginListFragment fragment = (PluginListFragment) target;
                        BaseListAdapter adapter = fragment.pluginAdapter;
                        // pluginAdapter is checked before each access; if it was never set, an
                        // UninitializedPropertyAccessException is thrown.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pluginAdapter");
                            throw null;
                        }
                        int size = adapter.getItems().size();
                        for (int i = 0; i < size; i++) {
                            BaseListAdapter adapter2 = fragment.pluginAdapter;
                            if (adapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pluginAdapter");
                                throw null;
                            }
                            if (Intrinsics.areEqual(((Extension) adapter2.getItems().get(i)).uuid, uuid)) {
                                BaseListAdapter adapter3 = fragment.pluginAdapter;
                                if (adapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pluginAdapter");
                                    throw null;
                                }
                                ((Extension) adapter3.getItems().get(i)).needsReload = true;
                                BaseListAdapter recyclerAdapter = fragment.pluginAdapter;
                                if (recyclerAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pluginAdapter");
                                    throw null;
                                }
                                recyclerAdapter.a_5.d(i);
                                break;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // UserDidLogin -> re-init DAOs and reload
                Event event = (Event) payload;
                if (event instanceof Event.UserDidLogin) {
                    Event.UserDidLogin loginEvent = (Event.UserDidLogin) event;
                    SpaceFragment fragment = (SpaceFragment) target;
                    // Both DAOs are rebuilt on the same fragment database after login, then
                    // loadSpaces runs; a null database throws from the null checks.
                    AppDatabase db = fragment.database;
                    Intrinsics.checkNotNull(db);
                    fragment.tabDao = new TabDao2(db);
                    AppDatabase db2 = fragment.database;
                    Intrinsics.checkNotNull(db2);
                    fragment.tempTabDao = new TempTabDao(db2);
                    fragment.loadSpaces();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Invoke callback function with event payload
                Function1 callback = (Function1) target;
                Event event = (Event) payload;
                callback.invoke(event);
                return Unit.INSTANCE;
            }
        }
        // Reached only through a break in case 4: when params is missing or blank, or after the
        // preview dialog opens.
        return Unit.INSTANCE;
    }
}
