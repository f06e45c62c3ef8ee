// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, not served here): events are kept in
// memory and written to the log. Nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final List<Map.Entry<String, Map<String, Object>>> EVENTS =
            Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Map<String, Object> copy = map == null ? new HashMap<>() : new HashMap<>(map);
        EVENTS.add(new AbstractMap.SimpleImmutableEntry<>(eventId, copy));
        Log.i(TAG, "event " + eventId + " " + copy);
    }

    /** The events recorded so far (id and parameters), oldest first. */
    public static List<Map.Entry<String, Map<String, Object>>> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
