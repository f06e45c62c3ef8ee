// Stand-in for a shrinker-merged library class with several roles; here only the role that app.timeline.MultiTypeHolder
// reads: media3's DASH UtcTimingElement (key = schemeIdUri, value = value). Other roles add their own members.
package app.adapter2;

public class AutoInstrumentationCache {
    public Object key;
    public Object value;
    // The Fetch2 role (a task cache, BitmapCallbackTask kind 14): its lock and its entries.
    public final Object lock = new Object();
    public final java.util.Map entries = new java.util.LinkedHashMap();

    public AutoInstrumentationCache() {
    }

    public AutoInstrumentationCache(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    // The Bugsnag Performance role (AutoInstrumentationCache): per activity class, whether it carries the marker
    // annotation; every class is instrumented (no opt-out is served).
    public final java.util.HashMap annotationCache = new java.util.HashMap();

    public boolean shouldAutoInstrument(Class<?> activityClass) {
        return true;
    }

    // The media3 controller role (a handler callback's owner): the controller whose command queue it flushes.
    public Object controller;
}
