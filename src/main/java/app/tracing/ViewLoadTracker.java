/*
 * Times how each activity loads as a tree of spans, driven by Android activity lifecycle
 * callbacks. onActivityPreCreated stores the activity's view load span in spanTracker under
 * (activity, null). Each pre-callback opens a child phase span under (activity, phase) through
 * startViewLoadPhase, and the matching post-callback or the next pre-callback passes that key to
 * removeEntry$default. A main-looper Handler carries two messages: what 1 checks, right after
 * creation, whether the activity is finishing, and what 2 fires 700 ms after a stop unless an
 * activity starts first.
 */
package app.tracing;

import T7.h_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import app.adapter2.AutoInstrumentationCache;
import common.BookmarkAdapterHolder;
import app.instrument.ActivityPhase;
import app.instrument.MainThread;
import spans.Span;
import spans.HeldEntry;
import app.instrument.SpanFactory;
import app.instrument.StartupTracker;
import app.search.ResultDispatcher;
import app.spans.ExcludedFromAutoInstrumentation;
import app.spans.SpanCategory;
import app.views.ViewTypeNames;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ViewLoadTracker implements Application.ActivityLifecycleCallbacks, Handler.Callback {
	public final BookmarkAdapterHolder spanTracker;
	public final SpanFactory spanFactory;
	public final StartupTracker startupTracker;
	public final AutoInstrumentationCache autoInstrumentationCache;
	public final Handler handler;
	/**
	 * When true, onActivityPostResumed passes the view load entry to removeEntry$default. When
	 * false, it only stamps the entry's endTime and leaves the entry in spanTracker.
	 */
	public boolean preResumeEnabled;
	/**
	 * Gates creation of view load spans in onActivityPreCreated and every phase span in
	 * startViewLoadPhase. Phase removals still run when it is false.
	 */
	public boolean tracingEnabled;

	public ViewLoadTracker(BookmarkAdapterHolder spanTracker, SpanFactory spanFactory, StartupTracker startupTracker, AutoInstrumentationCache autoInstrumentationCache) {
		h_2.e(spanTracker, "spanTracker");
		h_2.e(spanFactory, "spanFactory");
		h_2.e(startupTracker, "startupTracker");
		h_2.e(autoInstrumentationCache, "autoInstrumentationCache");
		this.spanTracker = spanTracker;
		this.spanFactory = spanFactory;
		this.startupTracker = startupTracker;
		this.autoInstrumentationCache = autoInstrumentationCache;
		// Binding the handler to MainThread.looper with this as callback makes handleMessage run
		// on that looper, after the posting callback has returned.
		handler = new Handler(MainThread.looper, this);
		tracingEnabled = true;
		preResumeEnabled = true;
	}

	/**
	 * Returns early unless tracing is on, the parent view load span exists, the class passes
	 * shouldAutoInstrument and no span is stored yet for this phase, so a repeated callback never
	 * opens a second one. With phaseName p and view name v, the span is named
	 * [ViewLoadPhase/<activity prefix>p]v and starts at the current elapsedRealtimeNanos.
	 */
	public final void startViewLoadPhase(Activity activity, ActivityPhase activityPhase) {
		Span viewLoadSpan = spanTracker.findSpan(activity, null);
		if (!tracingEnabled || viewLoadSpan == null || !autoInstrumentationCache.shouldAutoInstrument(activity.getClass()) || spanTracker.findSpan(activity, activityPhase) != null) {
			return;
		}
		String viewName = spanFactory.viewNames.nameOf(activity);
		String phase = ViewTypeNames.activityPrefix().concat(activityPhase.phaseName);
		// The phase span is a child of the activity's view load span
		Span phaseSpan = spanFactory.createSpan("[ViewLoadPhase/" + phase + "]" + viewName, "view_load_phase", SystemClock.elapsedRealtimeNanos(), viewLoadSpan, null, true, null, spanFactory.spanProcessor);
		phaseSpan.attributes.setAttribute("bugsnag.view.name", viewName);
		phaseSpan.attributes.setAttribute("bugsnag.view.type", ViewTypeNames.activityViewType());
		phaseSpan.attributes.setAttribute("bugsnag.phase", phase);
		spanTracker.putIfAbsent(activity, activityPhase, phaseSpan);
	}

	@Override
	public boolean handleMessage(Message msg) {
		h_2.e(msg, "msg");
		int what = msg.what;
		if (what != 1) {
			if (what != 2) {
				return false;
			}
			// All activities have stayed stopped for the delay
			spanTracker.removeAllForToken(what);
			startupTracker.tracker.removeAllForToken(StartupTracker.startupKey);
			return true;
		}
		// Posted from onActivityPreCreated: drop the span if the activity finished right away
		Object obj = msg.obj;
		Activity activity;
		if (obj instanceof Activity) {
			activity = (Activity) obj;
		} else {
			activity = null;
		}
		// Only a finishing activity has its view load entry passed to removeEntry$default here;
		// otherwise the span stays for the phase callbacks.
		if (activity != null && activity.isFinishing()) {
			BookmarkAdapterHolder.removeWithDefaults(spanTracker, activity, null, 6);
		}
		return true;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		h_2.e(activity, "activity");
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		h_2.e(activity, "activity");
	}

	@Override
	public void onActivityPaused(Activity activity) {
		h_2.e(activity, "activity");
	}

	@Override
	public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
		h_2.e(activity, "activity");
		// Passes the (activity, CREATE) key after onCreate returns; onActivityPreStarted passes
		// the same key too.
		BookmarkAdapterHolder.removeWithDefaults(spanTracker, activity, ActivityPhase.CREATE, 4);
	}

	@Override
	public void onActivityPostResumed(Activity activity) {
		h_2.e(activity, "activity");
		BookmarkAdapterHolder.removeWithDefaults(spanTracker, activity, ActivityPhase.RESUME, 4);
		h_2.e(activity, "activity");
		if (preResumeEnabled) {
			BookmarkAdapterHolder.removeWithDefaults(spanTracker, activity, null, 6);
		} else {
			ReentrantReadWriteLock.ReadLock readLock = ((ReentrantReadWriteLock) spanTracker.third).readLock();
			readLock.lock();
			try {
				// Reads the bucket array directly instead of using lookup, so the entry object
				// itself can be changed. The bucket index keeps the low bits of the hash: with 16
				// buckets, hash 37 gives 37 & 15 = 5.
				int hashKey = BookmarkAdapterHolder.hashOf(activity, null);
				HeldEntry[] spanEntries = (HeldEntry[]) spanTracker.first;
				HeldEntry bucket = spanEntries[hashKey & spanEntries.length - 1];
				HeldEntry entry = bucket == null ? null : bucket.find(activity, null);
				if (entry != null) {
					entry.endTime = SystemClock.elapsedRealtimeNanos();
				}
			} finally {
				readLock.unlock();
			}
		}
	}

	@Override
	public void onActivityPostStarted(Activity activity) {
		h_2.e(activity, "activity");
		BookmarkAdapterHolder.removeWithDefaults(spanTracker, activity, ActivityPhase.START, 4);
	}

	@Override
	public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
		h_2.e(activity, "activity");
		// A saved state bundle marks the launch as Hot and its absence as Warm. The type is
		// recorded only while startupTracker is enabled.
		boolean restored = savedInstanceState != null;
		if (startupTracker.enabled) {
			if (restored) {
				startupTracker.setLaunchType("Hot");
			} else {
				startupTracker.setLaunchType("Warm");
			}
		}
		// While a startup entry is present, pending messages 1 and 3 on the startup tracker's own
		// handler are cancelled.
		if (startupTracker.tracker.findSpan(StartupTracker.startupKey, null) != null) {
			startupTracker.handler.removeMessages(1);
			startupTracker.handler.removeMessages(3);
		}
		h_2.e(activity, "activity");
		if (tracingEnabled && autoInstrumentationCache.shouldAutoInstrument(activity.getClass())) {
			if (spanTracker.findSpan(activity, null) == null) {
				Span startupSpan = spanTracker.findSpan(StartupTracker.startupKey, null);
				Span activitySpan;
				// With a startup span present, the processor depends on the class annotation: an
				// activity not marked ExcludedFromAutoInstrumentation gets a ResultDispatcher
				// bound to this tracker. Excluded activities, and every activity when no startup
				// span exists, get the factory's default processor.
				if (startupSpan != null) {
					Class activityClass = activity.getClass();
					HashMap annotationCache = (HashMap) autoInstrumentationCache.annotationCache;
					// The annotation lookup is cached per class in annotationCache, so reflection
					// runs once per activity class.
					Object excluded = annotationCache.get(activityClass);
					if (excluded == null) {
						excluded = activityClass.isAnnotationPresent(ExcludedFromAutoInstrumentation.class);
						annotationCache.put(activityClass, excluded);
					}
					if (!(Boolean) excluded) {
						activitySpan = spanFactory.createActivitySpan(activity, SpanCategory.DEFAULT, new ResultDispatcher(26, this));
					} else {
						activitySpan = spanFactory.createActivitySpan(activity, SpanCategory.DEFAULT, spanFactory.spanProcessor);
					}
				} else {
					activitySpan = spanFactory.createActivitySpan(activity, SpanCategory.DEFAULT, spanFactory.spanProcessor);
				}
				spanTracker.putIfAbsent(activity, null, activitySpan);
			}
			// Posts what 1 with the activity, so handleMessage can check isFinishing after this
			// lifecycle pass.
			handler.sendMessage(handler.obtainMessage(1, activity));
		}
		startViewLoadPhase(activity, ActivityPhase.CREATE);
	}

	@Override
	public void onActivityPreResumed(Activity activity) {
		h_2.e(activity, "activity");
		// Passes the START key again, as onActivityPostStarted also does, before opening RESUME.
		BookmarkAdapterHolder.removeWithDefaults(spanTracker, activity, ActivityPhase.START, 4);
		startViewLoadPhase(activity, ActivityPhase.RESUME);
	}

	@Override
	public void onActivityPreStarted(Activity activity) {
		h_2.e(activity, "activity");
		// Passes the CREATE key again, as onActivityPostCreated also does, before opening START.
		BookmarkAdapterHolder.removeWithDefaults(spanTracker, activity, ActivityPhase.CREATE, 4);
		startViewLoadPhase(activity, ActivityPhase.START);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		h_2.e(activity, "activity");
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		h_2.e(activity, "activity");
		h_2.e(outState, "outState");
	}

	@Override
	public void onActivityStarted(Activity activity) {
		h_2.e(activity, "activity");
		// Any start cancels a pending what 2, so a stop followed by a start within 700 ms clears
		// nothing.
		handler.removeMessages(2);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		h_2.e(activity, "activity");
		// Each stop queues another delayed what 2 without clearing earlier ones; a single start in
		// onActivityStarted removes all of them.
		Message msg = Message.obtain(handler, 2, activity);
		handler.sendMessageDelayed(msg, 700);
	}
}
