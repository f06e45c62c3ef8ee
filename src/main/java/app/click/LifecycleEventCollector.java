/*
 * Collects a flow of app Events for MainActivity and routes each one by kind: 0 handles app
 * activation, 1 switches the pager to a changed tab, and any other value recreates the activity on
 * a theme change. Each emit first checks the immediate dispatcher and the lifecycle. When no
 * dispatch is needed and the lifecycle is CREATED or later, the event is handled inline; otherwise
 * an AppEventHandler of the matching kind is built and passed to a0_2.j with the lifecycle, state
 * and continuation. A DESTROYED lifecycle on the inline path throws LifecycleDestroyedException.
 */
package app.click;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.LifecycleRegistry;

import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.util.Event;
import com.umeng.commonsdk.UMConfigure;

import java.util.Date;
import java.util.Map;

import bindings.MainBinding;
import app.ruletag.OaidCallback;
import app.util.PathUtils;
import kotlin.Unit;
import collections.EmptyMap;
import api.ApiClient;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.tabs.TabInfo;
import kotlin.jvm.internal.Intrinsics;
import coroutines.DefaultContext;
import d8.c_2;
import kotlinx.coroutines.flow.FlowCollector;
import dispatchers.DispatcherHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import http.HttpClient;
import app.web.ViewUtils;

public final class LifecycleEventCollector implements FlowCollector
{
    public final int kind;
    public final MainActivity hostActivity;
    public final MainActivity activity;

    public LifecycleEventCollector(MainActivity hostActivity, MainActivity activity, int kind)
    {
        // The first constructor argument becomes activity, whose lifecycle is checked, and the
        // second becomes hostActivity, on which the work is done; callers rely on that order.
        this.kind = kind;
        this.activity = hostActivity;
        this.hostActivity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation cont)
    {
        Object result = Unit.INSTANCE;
        // DESTROYED is the only state that aborts the inline path with an exception.
        Lifecycle.State minimumState = Lifecycle.State.DESTROYED;
        MainActivity host = this.hostActivity;
        LifecycleOwner owner = this.activity;
        switch(this.kind)
        {
            case 0:
            {
                Event event = (Event)value;
                Lifecycle lifecycle = owner.getLifecycle();
                Lifecycle.State state = Lifecycle.State.CREATED;
                if(state.compareTo(state) < 0)
                {
                    String temp = PathUtils.concat("target state must be CREATED or greater, found ", state);
                    throw new IllegalArgumentException(temp.toString());
                }
                CoroutineDispatcher holder1 = DefaultContext.holder;
                c_2 holder2 = DispatcherHolder.dispatcher.immediate;
                cont.getContext();
                // flag records whether the immediate dispatcher requires a dispatch, and it is
                // passed on to a0_2.j as well.
                boolean flag = holder2.isDispatchNeeded();
                // Already on the main thread and at least CREATED: handle the event right away
                if(!flag)
                {
                    // The cast requires the owner's lifecycle to be a LifecycleRegistry; any other
                    // implementation would throw ClassCastException.
                    Lifecycle.State curState = ((LifecycleRegistry)lifecycle).getCurrentState();
                    if(curState == minimumState)
                    {
                        throw new LifecycleDestroyedException();
                    }
                    // States compare by enum order, so STARTED or RESUMED pass as well as CREATED;
                    // example: a RESUMED activity is handled here, while an INITIALIZED one fails
                    // the test and drops to the deferred path below.
                    if(curState.compareTo(state) >= 0)
                    {
                        if(event instanceof Event.AppBecomeActive)
                        {
                            // Same activation steps as AppEventHandler kind 0, a date-gated report
                            // followed by both resource requests; the two copies have to be kept
                            // in step.
                            String today = ViewUtils.formatDate(new Date());
                            String last = host.getSharedPreferences("APP", 0).getString("LAST_ACTIVATION", "");
                            Intrinsics.checkNotNull(last);
                            if(today.compareTo(last) > 0)
                            {
                                host.getSharedPreferences("APP", 0).edit().putString("LAST_ACTIVATION", today).apply();
                                UMConfigure.getOaid(host, new OaidCallback(7, "ACTIVATION"));
                            }
                            HttpClient client = ApiClient.httpClient;
                            EmptyMap obj = EmptyMap.instance;
                            ApiClient.request("/sniffer/get-sniffer-app-js", obj, new ResourceDownloader(host, 0), ErrorCallback.ignoreErrors, 4);
                            ApiClient.request("/search-engines/get", obj, new ResourceDownloader(host, 1), ErrorCallback.ignoreErrorsAlt, 4);
                        }
                        return result;
                    }
                }
                // Deferred path: the handler carries the event and hostActivity and repeats the
                // inline work for this kind.
                Object ret = a0_2.j(lifecycle, state, flag, holder2, new AppEventHandler(event, host, 0), cont);
                // COROUTINE_SUSPENDED is passed up so the collecting flow waits on the deferred
                // work; any other outcome is reported as Unit.
                return ret == CoroutineSingletons.COROUTINE_SUSPENDED ? ret : result;
            }
            case 1:
            {
                Event event = (Event)value;
                Lifecycle lifecycle = owner.getLifecycle();
                Lifecycle.State state = Lifecycle.State.CREATED;
                if(state.compareTo(state) < 0)
                {
                    String temp = PathUtils.concat("target state must be CREATED or greater, found ", state);
                    throw new IllegalArgumentException(temp.toString());
                }
                CoroutineDispatcher holder1 = DefaultContext.holder;
                c_2 holder2 = DispatcherHolder.dispatcher.immediate;
                cont.getContext();
                boolean flag = holder2.isDispatchNeeded();
                if(!flag)
                {
                    Lifecycle.State curState = ((LifecycleRegistry)lifecycle).getCurrentState();
                    if(curState == minimumState)
                    {
                        throw new LifecycleDestroyedException();
                    }
                    if(curState.compareTo(state) >= 0)
                    {
                        // Same tab handling as AppEventHandler kind 1: only a TabInfo under the
                        // "tab" key moves the pager, and it moves without animation.
                        if(!(event instanceof Event.TabDidChange))
                        {
                            return result;
                        }
                        Event.TabDidChange change = (Event.TabDidChange)event;
                        Map map = change.getUserInfo();
                        Object obj = map != null ? map.get("tab") : null;
                        TabInfo info = obj instanceof TabInfo ? (TabInfo)obj : null;
                        if(info == null)
                        {
                            return result;
                        }
                        int flag2 = MainActivity.DEFAULT_FLAG;
                        ((MainBinding)host.getBinding()).mainPager.setCurrentItem(info.index, false);
                        return result;
                    }
                }
                Object ret = a0_2.j(lifecycle, state, flag, holder2, new AppEventHandler(event, host, 1), cont);
                return ret == CoroutineSingletons.COROUTINE_SUSPENDED ? ret : result;
            }
            default:
            {
                Event event = (Event)value;
                Lifecycle lifecycle = owner.getLifecycle();
                Lifecycle.State state = Lifecycle.State.CREATED;
                if(state.compareTo(state) < 0)
                {
                    String temp = PathUtils.concat("target state must be CREATED or greater, found ", state);
                    throw new IllegalArgumentException(temp.toString());
                }
                CoroutineDispatcher holder1 = DefaultContext.holder;
                c_2 holder2 = DispatcherHolder.dispatcher.immediate;
                cont.getContext();
                boolean flag = holder2.isDispatchNeeded();
                if(!flag)
                {
                    Lifecycle.State curState = ((LifecycleRegistry)lifecycle).getCurrentState();
                    if(curState == minimumState)
                    {
                        throw new LifecycleDestroyedException();
                    }
                    if(curState.compareTo(state) >= 0)
                    {
                        // Every event other than AppThemeDidChange is ignored by this kind.
                        if(!(event instanceof Event.AppThemeDidChange))
                        {
                            return result;
                        }
                        host.recreate();
                        return result;
                    }
                }
                // The default branch passes kind 2, which AppEventHandler's default case also
                // treats as a theme change.
                Object ret = a0_2.j(lifecycle, state, flag, holder2, new AppEventHandler(event, host, 2), cont);
                return ret == CoroutineSingletons.COROUTINE_SUSPENDED ? ret : result;
            }
        }
    }
}
