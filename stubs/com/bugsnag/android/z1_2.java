// Stand-in for the shrunk name of Bugsnag's lazily read build-UUID source over the ApplicationInfo (not served
// here): reads the com.bugsnag.android.BUILD_UUID meta-data when asked.
package com.bugsnag.android;

import android.content.pm.ApplicationInfo;

import app.provider2.ValueProvider;

public class z1_2 implements ValueProvider {
    public final int kind;
    public final ApplicationInfo info;

    public z1_2(int kind, ApplicationInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public Object getValue() {
        if (info == null || info.metaData == null) {
            return null;
        }
        Object value = info.metaData.get("com.bugsnag.android.BUILD_UUID");
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public boolean isPresent() {
        return getValue() != null;
    }
}
