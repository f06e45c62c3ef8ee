/*
 * Collects events from an app event stream and applies each one to a BrowserActivity, but only
 * while the owning activity's lifecycle is at least CREATED. The kind chosen at construction fixes
 * which event subtype this collector acts on: 0 overlay, 1 theme, 2 video source, any other value
 * video action. Other subtypes are ignored. emit handles the event inline when no dispatch is
 * needed and the state already allows it. Otherwise it hands an EventHandlerTask of the same kind
 * to suspendWithStateAtLeastUnchecked, which runs the task once that state is reached. A DESTROYED
 * lifecycle aborts with LifecycleDestroyedException.
 */
package app.click;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.WithLifecycleStateKt;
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

// Listens for app event stream
// Logic depends on lifecycle state at emission
public final class BrowserEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Selects the switch branch in emit and is forwarded to EventHandlerTask. Values other than 0,
     * 1 and 2 all take the VideoAction branch, which passes 3.
     */
    public final int kind;
    /**
     * Source of the Lifecycle checked before each event. Its lifecycle is cast to
     * LifecycleRegistry, so it must be one.
     */
    public final BrowserActivity activity;
    /**
     * Activity the event acts on: the overlay, recreate, playback state and web view dispatch all
     * go through it.
     */
    public final BrowserActivity targetActivity;

    public BrowserEventCollector(BrowserActivity activity, BrowserActivity targetActivity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    /**
     * Returns unit when the event was handled or skipped inline, and COROUTINE_SUSPENDED when the
     * deferred task must wait. A non-suspended result from the deferred call is also reported as
     * unit.
     */
    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        String fallbackUrl = null;
        Object unit = kotlin.Unit.INSTANCE;
        Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
        BrowserActivity targetActivity = this.targetActivity;
        LifecycleOwner activity = this.activity;
        switch (kind) {
            case 0: {
                Event event = (Event) value;
                Lifecycle lifecycle = activity.getLifecycle();
                Lifecycle.State created = Lifecycle.State.CREATED;
                // The target is fixed at CREATED, so this argument check compares the constant
                // with itself and cannot throw.
                if (created.compareTo(created) < 0) {
                    String message = D.g_2.i("target state must be CREATED or greater, found ", created);
                    throw new IllegalArgumentException(message.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher contextHolder = c8.D_2.a;
                d8.c_2 checker = h8.o_2.a.e;
                continuation.getContext();
                // The result is passed as the dispatch-needed flag of
                // suspendWithStateAtLeastUnchecked. When it is true, the inline path is skipped
                // even if the state already permits handling.
                boolean active = checker.O();
                if (!active) {
                    // Reads the current state directly from the registry's d field, without
                    // suspending, so an activity that is already created is handled on this fast
                    // path.
                    Lifecycle.State state = ((LifecycleRegistry) lifecycle).getCurrentState();
                    if (state == destroyed) {
                        // A destroyed lifecycle cannot reach CREATED again, so the event fails
                        // with this exception instead of waiting.
                        throw new LifecycleDestroyedException();
                    }
                    // For example, STARTED or RESUMED pass here and the handler runs now, while
                    // INITIALIZED falls through to the deferred call below.
                    if (state.compareTo(created) >= 0) {
                        // This inline body must stay identical to EventHandlerTask case 0, which
                        // runs the same action when the event is deferred.
                        if (event instanceof Event.StackShowBlock) {
                            int defaultValue = BrowserActivity.DEFAULT_VALUE;
                            targetActivity.setOverlayVisible(true);
                        }
                        return unit;
                    }
                }
                // Deferred path: the task carries the same event and target and runs once the
                // lifecycle reaches CREATED.
                Object result = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, created, active, checker, new EventHandlerTask(event, targetActivity, 0), continuation);
                // Propagating COROUTINE_SUSPENDED tells the caller that this emit has not
                // finished; any other result collapses to unit.
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                }
return unit;
            }
            // Same lifecycle gate as case 0; only the action differs.
            case 1: {
                Event event = (Event) value;
                Lifecycle lifecycle = activity.getLifecycle();
                Lifecycle.State created = Lifecycle.State.CREATED;
                if (created.compareTo(created) < 0) {
                    String message = D.g_2.i("target state must be CREATED or greater, found ", created);
                    throw new IllegalArgumentException(message.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher contextHolder = c8.D_2.a;
                d8.c_2 checker = h8.o_2.a.e;
                continuation.getContext();
                boolean active = checker.O();
                if (!active) {
                    Lifecycle.State state = ((LifecycleRegistry) lifecycle).getCurrentState();
                    if (state == destroyed) {
                        throw new LifecycleDestroyedException();
                    }
                    if (state.compareTo(created) >= 0) {
                        // A theme change recreates the target activity, matching EventHandlerTask
                        // case 1.
                        if (event instanceof Event.AppThemeDidChange) {
                            targetActivity.recreate();
                        }
                        return unit;
                    }
                }
                Object result = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, created, active, checker, new EventHandlerTask(event, targetActivity, 1), continuation);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                }
return unit;
            }
            // Video source branch. Its inline body mirrors EventHandlerTask case 2, and the two
            // must change together.
            case 2: {
                Event event = (Event) value;
                Lifecycle lifecycle = activity.getLifecycle();
                Lifecycle.State created = Lifecycle.State.CREATED;
                if (created.compareTo(created) < 0) {
                    String message = D.g_2.i("target state must be CREATED or greater, found ", created);
                    throw new IllegalArgumentException(message.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher contextHolder = c8.D_2.a;
                d8.c_2 checker = h8.o_2.a.e;
                continuation.getContext();
                boolean active = checker.O();
                if (!active) {
                    Lifecycle.State state = ((LifecycleRegistry) lifecycle).getCurrentState();
                    if (state == destroyed) {
                        throw new LifecycleDestroyedException();
                    }
                    if (state.compareTo(created) >= 0) {
                        if (event instanceof Event.VideoTagSrcInfo) {
                            Event videoEvent = (Event.VideoTagSrcInfo) event;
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
                            // A missing or non-String url, or one rejected by b8.l_2.a0, leaves
                            // all state untouched.
                            if (url != null && !b8.l_2.a0(url)) {
                                // A url matched against "blob:" is not stored. The sniffer page
                                // for the active tab's URL is loaded instead, and only when that
                                // URL is non-null.
                                if (b8.t_2.P(url, "blob:", false)) {
                                    SyncTab activeTab = TabManager.getInstance().activeTab;
                                    if ((activeTab != null ? activeTab.url : null) != null) {
                                        ComponentHolder holder = ComponentHolder.getInstance();
                                        SyncTab currentTab = TabManager.getInstance().activeTab;
                                        // The active tab is read a second time. If it has become
                                        // null, fallbackUrl is passed, and that is always null.
                                        holder.loadSnifferPage(targetActivity, currentTab != null ? currentTab.url : fallbackUrl, new ViewBinding(13, targetActivity));
                                    }
                                    return unit;
                                }
                                // Other URLs go into the shared TabManager settings with fetching
                                // cleared. Playback is prepared immediately only when the target
                                // has a resume pending.
                                VideoBean video = TabManager.getInstance().settings;
                                video.srcUrl = url;
                                video.fetching = false;
                                if (targetActivity.resumePending) {
                                    targetActivity.preparePlayback();
                                }
                            }
                        }
                        return unit;
                    }
                }
                Object result = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, created, active, checker, new EventHandlerTask(event, targetActivity, 2), continuation);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                }
return unit;
            }
            // Any kind other than 0 to 2 handles VideoAction events and defers with kind 3.
            default: {
                Event event = (Event) value;
                Lifecycle lifecycle = activity.getLifecycle();
                Lifecycle.State created = Lifecycle.State.CREATED;
                if (created.compareTo(created) < 0) {
                    String message = D.g_2.i("target state must be CREATED or greater, found ", created);
                    throw new IllegalArgumentException(message.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher contextHolder = c8.D_2.a;
                d8.c_2 checker = h8.o_2.a.e;
                continuation.getContext();
                boolean active = checker.O();
                if (!active) {
                    Lifecycle.State state = ((LifecycleRegistry) lifecycle).getCurrentState();
                    if (state == destroyed) {
                        throw new LifecycleDestroyedException();
                    }
                    if (state.compareTo(created) >= 0) {
                        if (event instanceof Event.VideoAction) {
                            Event actionEvent = (Event.VideoAction) event;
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
                            // The action name is sent to the current tab's web view as event 17
                            // with a single "name" entry. A null webStack is reported to T7.h_2.j
                            // and then throws.
                            if (name != null) {
                                app.browser.tab.WebStack webStack = targetActivity.webStack;
                                if (webStack == null) {
                                    T7.h_2.j("webStack");
                                    throw null;
                                }
                                WebViewEvaluator.dispatchWebEvent(webStack.getCurrentPage().getWebView(), 17, G7.x_2.G(new kotlin.Pair("name", name)));
                                return unit;
                            }
                        }
                        return unit;
                    }
                }
                Object result = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, created, active, checker, new EventHandlerTask(event, targetActivity, 3), continuation);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                }
return unit;
            }
        }
    }
}
