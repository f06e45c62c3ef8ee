// Stand-in for a shrinker-merged library class with several roles; here only the role that app.timeline.MultiTypeHolder
// reads: media3's DASH UtcTimingElement (key = schemeIdUri, value = value). Other roles add their own members.
package app.adapter2;

public class AutoInstrumentationCache {
    public Object key;
    public Object value;

    public AutoInstrumentationCache() {
    }

    public AutoInstrumentationCache(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
