// Stand-in for Guava's ImmutableMap.Builder as R8 left it (a marker byte and an expected size): hands on to it.
package app.maps;

import com.google.common.collect.ImmutableMap;

public final class MapBuilder {
    public final ImmutableMap.Builder<Object, Object> builder;

    public MapBuilder(byte marker, int expectedSize) {
        this.builder = ImmutableMap.builderWithExpectedSize(expectedSize);
    }

    public MapBuilder put(Object key, Object value) {
        builder.put(key, value);
        return this;
    }

    /** buildKeepingLast: a later value for the same key wins. */
    public ImmutableMap<Object, Object> build() {
        return builder.buildKeepingLast();
    }
}
