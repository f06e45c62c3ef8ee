// Stand-in for Bugsnag's ContextModule (not served here): a = the application context.
package com.bugsnag.android.internal.dag;

import android.content.Context;

public class ContextModule {
    public final Context a;

    public ContextModule(Context context) {
        Context app = context.getApplicationContext();
        this.a = app != null ? app : context;
    }
}
