/*
 * Holds one tag string, computed once at class load from a fixed name.
 */
package app.constraints;

import app.ui.ToastUtils;

public abstract class WorkerTags {

    public static final String TAG;

    static {
        String tagWithPrefix = ToastUtils.tagWithPrefix("ConstraintTrkngWrkr");
        TAG = tagWithPrefix;
    }
}
