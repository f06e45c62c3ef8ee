/*
 * Function1 callback that ignores the Event it receives. On each call it queues a new
 * FilterExpiryCheck for the stored AppActiveWatcher on the default HandlerQueue, rather than
 * running the check inline, and returns null. AppActiveWatcher builds one of these when it creates
 * its single instance.
 */
package app.filter;

import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import com.zennodor.stay.util.Event;
import kotlin.jvm.functions.Function1;

public final class AppActiveListener implements Function1 {
    public final AppActiveWatcher manager;

    public AppActiveListener(AppActiveWatcher appActiveWatcher) {
        this.manager = appActiveWatcher;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        AppActiveWatcher appActiveWatcher = this.manager;
        CompatHelper compatHelper = CompatHelper.getInstance();
        HandlerQueue defaultQueue = HandlerQueue.getDefaultQueue();
        FilterExpiryCheck task = new FilterExpiryCheck(appActiveWatcher);
        compatHelper.getClass();
        defaultQueue.postToQueue(task, null);
        return null;
    }
}
