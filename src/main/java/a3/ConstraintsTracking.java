/*
 * Holds the logging tag for constraint tracking and starts tracking of a work spec's constraints
 * on a given dispatcher. The result is reported to a ConstraintsListener.
 */
package a3;

import V2.Logger;

import X1.TrackerSet;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import c8.x_2;

import e3.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintsTracking {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * The returned Job is the same one added to the dispatcher's context, so the caller can use it
     * to control the tracking work. Null trackerSet, dispatcher or listener throws at once;
     * workSpec is not checked.
     */
    public static final Job track(TrackerSet trackerSet, WorkSpec workSpec, CoroutineDispatcher coroutineDispatcher, ConstraintsListener constraintsListener) {
        Intrinsics.checkNotNullParameter(trackerSet, "<this>");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(constraintsListener, "listener");
        Job job = x_2.b();
        // TrackConstraintsBlock gets the tracker set, work spec and listener, and runs in the
        // context built from the dispatcher plus job.
        x_2.k(x_2.a(coroutineDispatcher.plus(job)), null, new TrackConstraintsBlock(trackerSet, workSpec, constraintsListener, null), 3);
        return job;
    }
}
