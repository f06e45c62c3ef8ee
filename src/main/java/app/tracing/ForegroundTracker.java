/*
 * Counts started and created activities in static fields and reports foreground changes to
 * listeners through the one lifecycle-callback instance INSTANCE. A start reports foreground at
 * once. The last stop only posts delayedCheck on the main handler with a 700 ms delay, and a start
 * inside that window removes it.
 */
package app.tracing;

import kotlin.jvm.functions.Function1;

import T7.h_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.TaskRunnable;
import app.instrument.MainThread;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
	public static final CopyOnWriteArraySet listeners;
	public static final TaskRunnable delayedCheck;
	public static int startedCount;
	public static int createdCount;
	public static boolean isInForeground;
	public static boolean foreground;
	public static final ForegroundTracker INSTANCE = new ForegroundTracker();

	static {
		isInForeground = true;
		CopyOnWriteArraySet listenerSet = new CopyOnWriteArraySet();
		listeners = listenerSet;
		TaskRunnable check = new TaskRunnable(1);
		delayedCheck = check;
	}

	/**
	 * Notifies only on a real change, so repeated true calls from several starts leave listeners
	 * untouched. The set is copy-on-write, so listeners added or removed meanwhile don't disturb
	 * the loop.
	 */
	public static void notifyForegroundChanged(boolean isForeground) {
		if (isForeground == foreground) {
			return;
		}
		foreground = isForeground;
		for (Function1 listener : (CopyOnWriteArraySet<Function1>) listeners) {
			listener.invoke(Boolean.valueOf(isForeground));
		}
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
		h_2.e(activity, "activity");
		createdCount++;
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		h_2.e(activity, "activity");
		// Counts are floored at zero here and in onActivityStopped, so an unmatched destroy or
		// stop cannot make them negative.
		createdCount = Math.max(0, createdCount - 1);
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		h_2.e(activity, "activity");
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		h_2.e(activity, "activity");
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		h_2.e(activity, "activity");
		h_2.e(bundle, "outState");
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		h_2.e(activity, "activity");
		startedCount++;
		isInForeground = true;
		MainThread.handler.removeCallbacks(delayedCheck);
		notifyForegroundChanged(true);
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		h_2.e(activity, "activity");
		int max = Math.max(0, startedCount - 1);
		startedCount = max;
		if (max == 0) {
			// The flag is cleared as soon as the count reaches zero, ahead of the delayed check.
			isInForeground = false;
			// Background is only reported after a short delay without any started activity
			MainThread.handler.postDelayed(delayedCheck, 700L);
		}
	}
}
