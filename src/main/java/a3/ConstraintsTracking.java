package a3;

import V2.Logger;

import X1.TrackerSet;

import c8.M_2;
import c8.Z_2;
import c8.x_2;

import e3.WorkSpec;

import T7.Intrinsics;

public abstract class ConstraintsTracking {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    public static final Z_2 track(TrackerSet trackerSet, WorkSpec workSpec, M_2 coroutineDispatcher, ConstraintsListener constraintsListener) {
        Intrinsics.checkNotNullParameter(trackerSet, "<this>");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(constraintsListener, "listener");
        Z_2 job = x_2.b();
        x_2.k(x_2.a(coroutineDispatcher.plus(job)), null, new TrackConstraintsBlock(trackerSet, workSpec, constraintsListener, null), 3);
        return job;
    }
}
