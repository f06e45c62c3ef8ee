// Stand-in for the shrunk name of Bugsnag's remote config (not served): its values and when it was fetched.
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class W0_2 {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public long fetchedAt;
    /** a = config tag, b = expiry, c = discard rules (as the delivery role of common.BookmarkAdapterHolder reads them). */
    public String a;
    public java.util.Date b;
    public java.util.List<T_2> c = new java.util.ArrayList<>();

    @Override
    public String toString() {
        return "RemoteConfig" + values + " fetchedAt=" + fetchedAt;
    }
}
