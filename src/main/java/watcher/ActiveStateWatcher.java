package watcher;

import app.compat.Headers;

/**
 * Keeps the cloud copies fresh while the app is used: MyApp subscribes one instance to
 * Event.AppBecomeActive (through AppActiveCallback), and each time the app comes to the foreground
 * the registered pull tasks are scheduled again. Each task still checks login, its lock and pending
 * local changes before it calls the server.
 */
public final class ActiveStateWatcher {
    public static ActiveStateWatcher instance;

    /** When the app last became active, in ms; 0 before the first time. */
    public volatile long lastActiveTime;

    public final void onAppActive() {
        lastActiveTime = System.currentTimeMillis();
        Headers.getInstance().scheduleSyncAll();
    }
}
