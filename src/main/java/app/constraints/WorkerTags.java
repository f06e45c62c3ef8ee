package app.constraints;

import logging.ToastUtils;

public abstract class WorkerTags {

    public static final String TAG;

    static {
        String tagWithPrefix = ToastUtils.tagWithPrefix("ConstraintTrkngWrkr");
        TAG = tagWithPrefix;
    }
}
