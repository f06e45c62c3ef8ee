package common;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.web.EventBus;

import com.zennodor.stay.util.Event;

/**
 * Observes the process lifecycle (MyApp adds it to ProcessLifecycleOwner's lifecycle). Each time
 * the app comes to the foreground (the process owner reaches STARTED) it posts
 * Event.AppBecomeActive, which the main screen, the sync watcher and the filter watcher collect.
 * The first start after launch counts as becoming active too.
 */
public final class ConnectCallback implements DefaultLifecycleObserver {

    /** Whether the app is in the foreground now. */
    public static volatile boolean active;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        active = true;
        EventBus.post(Event.AppBecomeActive.INSTANCE);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        active = false;
    }
}
