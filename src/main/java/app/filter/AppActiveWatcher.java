/*
 * Keeps one lazily created AppActiveWatcher. Only the first getInstance call passes EventBus the
 * AppBecomeActive event name, together with a listener that queues a FilterExpiryCheck for this
 * watcher.
 */
package app.filter;

import androidx.lifecycle.N_2;

import app.web.EventBus;
import com.zennodor.stay.util.Event;

import java.util.concurrent.ConcurrentHashMap;

public final class AppActiveWatcher {

    public static AppActiveWatcher instance;

    public static synchronized AppActiveWatcher getInstance() {
        if (AppActiveWatcher.instance == null) {
            AppActiveWatcher appActiveWatcher = new AppActiveWatcher();
            ConcurrentHashMap listeners = EventBus.listeners;
            EventBus.emitEvent(Event.AppBecomeActive.class.getSimpleName(), N_2.h, new AppActiveListener(appActiveWatcher));
            AppActiveWatcher.instance = appActiveWatcher;
        }
        return AppActiveWatcher.instance;
    }
}
