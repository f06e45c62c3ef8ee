/*
 * Runs one event action against a BrowserActivity when invoked. It is the deferred block that
 * BrowserEventCollector hands to suspendWithStateAtLeastUnchecked when the lifecycle is not yet
 * ready. The kind given at construction picks which Event subtype is acted on, and an event of any
 * other subtype is ignored. Every branch returns kotlin.Unit.INSTANCE, so callers get the same result whether or
 * not anything happened.
 */
package app.click;

import app.cues.ViewBinding;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.util.Event;
import app.callback.ComponentHolder;
import app.bookmarks.SyncTab;
import app.action.TabManager;
import app.player.ui.VideoBean;
import app.browser.tab.BrowserFragment;
import app.util.WebViewEvaluator;

import java.util.Map;
import java.util.Objects;

public final class EventHandlerTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 shows the overlay, 1 recreates the activity and 2 handles a video source URL. Any other
     * value, including the 3 that BrowserEventCollector passes, handles VideoAction.
     */
    public final int kind;
    public final Event event;
    /**
     * Target of every action. The event is captured at construction so the task can run later,
     * apart from the emit that created it.
     */
    public final BrowserActivity activity;

    public EventHandlerTask(Event event, BrowserActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.event = event;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Always null; it is passed only when the active tab disappears between the two reads
        // below.
        String fallbackUrl = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BrowserActivity activity = this.activity;
        Event received = this.event;
        switch (this.kind) {
            case 0:
                if (received instanceof Event.StackShowBlock) {
                    Event.StackShowBlock block = (Event.StackShowBlock) received;
                    int defaultValue = BrowserActivity.DEFAULT_VALUE;
                    activity.setOverlayVisible(true);
                }
                return unit;
            case 1:
                if (received instanceof Event.AppThemeDidChange) {
                    Event.AppThemeDidChange change = (Event.AppThemeDidChange) received;
                    activity.recreate();
                }
                return unit;
            case 2:
                if (received instanceof Event.VideoTagSrcInfo) {
                    Event videoEvent = (Event.VideoTagSrcInfo) received;
                    Objects.toString(videoEvent.getUserInfo());
                    Map<String, Object> userInfo = videoEvent.getUserInfo();
                    Object urlObject;
                    if (userInfo != null) {
                        urlObject = userInfo.get("url");
                    } else {
                        urlObject = null;
                    }
                    String url;
                    if (urlObject instanceof String) {
                        url = (String) urlObject;
                    } else {
                        url = null;
                    }
                    // Nothing happens for a missing or non-String url, or for one on which
                    // b8.l_2.a0 returns true.
                    if (url != null && !b8.l_2.a0(url)) {
                        // A url matched against "blob:" by b8.t_2.P is not stored as the source.
                        // Instead ComponentHolder loads the sniffer page for the active tab, and
                        // only if that tab has a non-null URL.
                        if (b8.t_2.P(url, "blob:", false)) {
                            SyncTab activeTab = TabManager.getInstance().activeTab;
                            if ((activeTab != null ? activeTab.url : null) != null) {
                                ComponentHolder holder = ComponentHolder.getInstance();
                                SyncTab currentTab = TabManager.getInstance().activeTab;
                                holder.loadSnifferPage(activity, currentTab != null ? currentTab.url : fallbackUrl, new ViewBinding(13, activity));
                            }
                        } else {
                            // Any other URL goes into the shared settings object held by
                            // TabManager, with fetching cleared. preparePlayback runs immediately
                            // only when resumePending is set.
                            VideoBean video = TabManager.getInstance().settings;
                            video.srcUrl = url;
                            video.fetching = false;
                            if (activity.resumePending) {
                                activity.preparePlayback();
                            }
                        }
                    }
                }
                return unit;
            default:
                if (received instanceof Event.VideoAction) {
                    Event actionEvent = (Event.VideoAction) received;
                    Objects.toString(actionEvent.getUserInfo());
                    Map<String, Object> userInfo = actionEvent.getUserInfo();
                    Object nameObject;
                    if (userInfo != null) {
                        nameObject = userInfo.get("name");
                    } else {
                        nameObject = null;
                    }
                    String name;
                    if (nameObject instanceof String) {
                        name = (String) nameObject;
                    } else {
                        name = null;
                    }
                    if (name != null) {
                        app.browser.tab.WebStack webStack = activity.webStack;
                        // A null webStack is reported to T7.h_2.j with the field name, and throw
                        // null then raises a NullPointerException.
                        if (webStack == null) {
                            T7.h_2.j("webStack");
                            throw null;
                        }
                        // Sends the name to the current tab's web view as event 17 with a single
                        // "name" entry. PlaybackStateListener uses the same form for "pause".
                        WebViewEvaluator.dispatchWebEvent(webStack.getCurrentPage().getWebView(), 17, G7.x_2.G(new kotlin.Pair("name", name)));
                    }
                }
                return unit;
        }
    }
}
