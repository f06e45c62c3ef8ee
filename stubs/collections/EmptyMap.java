// Stand-in for kotlin.collections.EmptyMap (the emptyMap() singleton; not public in the library).
// The code also reads it under the names instance, ICON, DEFAULT and EMPTY (its humanized aliases ExtensionBadgeIcon, EmptyRequestBody).
package collections;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public final class EmptyMap extends AbstractMap implements Serializable {
    public static final EmptyMap INSTANCE = new EmptyMap();
    public static final EmptyMap instance = INSTANCE;
    public static final EmptyMap ICON = INSTANCE;
    public static final EmptyMap DEFAULT = INSTANCE;
    public static final EmptyMap EMPTY = INSTANCE;

    private EmptyMap() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map && ((Map) other).isEmpty();
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "{}";
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
