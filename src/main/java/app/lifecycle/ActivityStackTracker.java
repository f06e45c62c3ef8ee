/*
 * Follows the app's activities through lifecycle callbacks. Created activities go on a stack until
 * destroyed, and a static weak reference tracks the latest non-finishing activity that was
 * created, started or resumed; getCurrentActivity prefers that reference over the stack top. A
 * started counter spots the first start and the last stop, and every listener is notified at each.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.CursorUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

public final class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily on the first create; the top is the latest created activity not yet
     * destroyed.
     */
    public Stack activityStack;
    public static ActivityStackTracker instance;

    /**
     * Raised on each start and lowered on each stop, so zero or less means no activity is started.
     */
    public int startedCount = 0; // 正在展示页面的数量
    public final ArrayList listeners = new ArrayList();
    public boolean isResumed = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activityStack == null) {
            activityStack = new Stack();
        }
        activityStack.add(activity);
        rememberActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if ((activityStack != null) && (!activityStack.isEmpty()) && activity != null) {
            activityStack.remove(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Activity cur = getCurrentActivity();
        // Only a pause of the current activity, or a pause while none is known, clears the flag.
        if (cur == null || cur == activity) {
            isResumed = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        rememberActivity(activity);
        isResumed = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        rememberActivity(activity);
        // Checked before counting, so only a start at count 0 or below notifies; a second started
        // activity, at count 1, does not.
        if (startedCount <= 0) {
            for (Object listener : listeners) {
                CursorUtil.notifyListener(listener);
            }
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: the stop taking the count from 1 to 0 notifies, as does any stop that
        // leaves it below zero.
        if (--startedCount <= 0) {
            for (Object listener : listeners) {
                CursorUtil.notifyListener(listener);
            }
        }
    }

    public Activity getCurrentActivity() {
        // No stack, or an empty one, yields null even while the weak reference still holds an
        // activity.
        if ((activityStack == null) || (activityStack.isEmpty())) {
            return null;
        } else {
            try {
                if (currentActivityRef != null) {
                    Activity activity = (Activity) currentActivityRef.get();
                    if (activity != null) {
                        return activity;
                    }
                }
                return (Activity) activityStack.peek();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void rememberActivity(Activity activity) {
        // Finishing activities are ignored; the reference is replaced only when it points
        // elsewhere or has been cleared.
        if (activity != null && !activity.isFinishing()) {
            WeakReference ref = currentActivityRef;
            if (ref == null || !activity.equals(ref.get())) {
                currentActivityRef = new WeakReference(activity);
            }
        }
    }

    public static WeakReference currentActivityRef;

}
