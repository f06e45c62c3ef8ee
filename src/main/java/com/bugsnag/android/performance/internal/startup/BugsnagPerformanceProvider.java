/*
 * Hooks app startup through a content provider, which the platform creates early in the process.
 * The static block first runs init on the holder's state under the shared lock. onCreate then
 * registers the activity tracker and starts the holder when an Application is reachable. It then
 * posts message 1 to the front of the state's handler queue and registers the state's config with
 * FRAMEWORK origin.
 */
package com.bugsnag.android.performance.internal.startup;

import app.provider.EmptyContentProvider;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import bundle.IconBundle;

import performance.PerformanceHolder;
import performance.PerformanceOrigin;
import performance.PerformanceState;
import tracker.ActivityTracker;

public final class BugsnagPerformanceProvider extends EmptyContentProvider {
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        // Either lookup can give null; the chain only yields an Application when the application
        // context really is one.
        Context baseContext = context != null ? context.getApplicationContext() : null;
        Application app = baseContext instanceof Application ? (Application) baseContext : null;
        if (app != null) {
            ActivityTracker ac = ActivityTracker.INSTANCE;
            app.registerActivityLifecycleCallbacks(ac);

            PerformanceHolder.holder.start(app);
        }
        // This runs even when no Application was found, so holder.instance must already be a
        // non-null PerformanceState here.
        PerformanceState state = (PerformanceState) PerformanceHolder.holder.instance;
        Handler handler = state.handler;
        // Message 1 goes ahead of everything already queued on the handler's looper instead of
        // waiting behind it.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1));
        Object key = PerformanceState.KEY;
        PerformanceOrigin origin = PerformanceOrigin.FRAMEWORK;
        IconBundle.register(state.config, key, origin, 4);
        return true;
    }

    static {
        // Runs once when the class loads, so init has finished before onCreate touches the same
        // state.
        synchronized (PerformanceHolder.LOCK) {
            ((PerformanceState) PerformanceHolder.holder.instance).init();
        }
    }
}
