/*
 * Runs one of three reactions to an app Event as a zero-argument Kotlin function, with kind
 * choosing the reaction: 0 handles app activation, 1 follows a tab change, and any other value
 * recreates the activity on a theme change. Each branch first checks the event's type and returns
 * Unit without acting when it does not match. LifecycleEventCollector builds these handlers with
 * its own kind whenever it cannot handle an event inline, so these branch bodies mirror its inline
 * code.
 */
package app.click;

import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.util.Event;
import com.umeng.commonsdk.UMConfigure;

import java.util.Date;
import java.util.Map;

import app.ruletag.OaidCallback;
import app.web.ViewUtils;
import bindings.MainBinding;
import kotlin.Unit;
import collections.EmptyMap;
import api.ApiClient;
import app.tabs.TabInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import http.HttpClient;

public final class AppEventHandler extends Lambda implements Function0
{
    public final int kind;
    public final MainActivity activity;
    public final Event event;

    public AppEventHandler(Event event, MainActivity activity, int kind)
    {
        super(0);
        this.kind = kind;
        this.event = event;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        Unit result = Unit.INSTANCE;
        MainActivity activity = this.activity;
        Event event = this.event;
        switch(this.kind)
        {
            case 0:
            {
                if(event instanceof Event.AppBecomeActive)
                {
                    String today = ViewUtils.formatDate(new Date());
                    String last = activity.getSharedPreferences("APP", 0).getString("LAST_ACTIVATION", "");
                    Intrinsics.checkNotNull(last);
                    // The activation report runs only when today's formatted date sorts after the
                    // saved one; saving today first means later activations with the same date
                    // skip it.
                    if(today.compareTo(last) > 0)
                    {
                        activity.getSharedPreferences("APP", 0).edit().putString("LAST_ACTIVATION", today).apply();
                        UMConfigure.getOaid(activity, new OaidCallback(7, "ACTIVATION"));
                    }
                    HttpClient client = ApiClient.httpClient;
                    EmptyMap obj = EmptyMap.instance;
                    // Both resource checks run on every activation, whatever the date test
                    // decided; each response goes to a ResourceDownloader of the matching kind,
                    // and errors go to a callback that discards them.
                    ApiClient.request("/sniffer/get-sniffer-app-js", obj, new ResourceDownloader(activity, 0), ErrorCallback.ignoreErrors, 4);
                    ApiClient.request("/search-engines/get", obj, new ResourceDownloader(activity, 1), ErrorCallback.ignoreErrorsAlt, 4);
                }
                return result;
            }
            case 1:
            {
                if(!(event instanceof Event.TabDidChange))
                {
                    return result;
                }
                Event.TabDidChange change = (Event.TabDidChange)event;
                Map map = change.getUserInfo();
                // A missing userInfo map, a missing "tab" entry or a value of another type each
                // end the handler without moving the pager.
                Object obj = map != null ? map.get("tab") : null;
                TabInfo info = obj instanceof TabInfo ? (TabInfo)obj : null;
                if(info == null)
                {
                    return result;
                }
                int flag = MainActivity.DEFAULT_FLAG;
                ((MainBinding)activity.getBinding()).mainPager.setCurrentItem(info.index, false);
                return result;
            }
            default:
            {
                if(!(event instanceof Event.AppThemeDidChange))
                {
                    return result;
                }
                Event.AppThemeDidChange change = (Event.AppThemeDidChange)event;
                activity.recreate();
                return result;
            }
        }
    }
}
