// Stand-in for a shrunk Bugsnag holder of raw JSON-like entries (app.startup.StartupTask kind 5 converts a).
package com.bugsnag.android;

import java.util.ArrayList;
import java.util.List;

public class S_2 {
    public final List<Object> a = new ArrayList<>();
}
