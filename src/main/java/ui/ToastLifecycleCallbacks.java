/*
 * Tracks the most recently created or resumed activity in a singleton made on the first
 * getInstance call, which getForegroundActivity returns. Pausing or stopping an activity leaves it
 * tracked; only destroying the tracked activity clears it to null.
 */
package ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the activity in the foreground, for the toasts that need one. */
public final class ToastLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static ToastLifecycleCallbacks instance;

    private Activity foregroundActivity;

    public static synchronized ToastLifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new ToastLifecycleCallbacks();
        }
        return instance;
    }

    public Activity getForegroundActivity() {
        return foregroundActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well as resume, so an activity counts from its creation, before its
        // first resume.
        foregroundActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the slot, so destroying an older activity after a newer
        // one resumed leaves the newer one in place.
        if (foregroundActivity == activity) {
            foregroundActivity = null;
        }
    }
}
