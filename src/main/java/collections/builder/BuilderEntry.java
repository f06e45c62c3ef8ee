/*
 * Presents one key/value slot of a MapBuilder as a live Map.Entry that reads from and writes to
 * the builder's keys and values arrays at a fixed index. Each read or write first compares the
 * builder's modCount with the count captured at construction, so a structural change to the map
 * after the entry was obtained turns every later access into a ConcurrentModificationException.
 * Equality and hashing follow the Map.Entry contract, so these entries compare equal to any other
 * entry with equal key and value.
 */
package collections.builder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class BuilderEntry implements Map.Entry, KMappedMarker {
    public final MapBuilder map;
    public final int index;
    public final int expectedModCount;

    public BuilderEntry(MapBuilder map, int index) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
        // The snapshot is taken once, so the entry stays valid only until the builder's next
        // modCount change.
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Any Map.Entry implementation can match, not just BuilderEntry; null keys and values
        // compare through Intrinsics.areEqual.
        if (other instanceof Map.Entry) {
            Map.Entry other2 = (Map.Entry) other;
            if (Intrinsics.areEqual(other2.getKey(), getKey()) && Intrinsics.areEqual(other2.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return map.keys[index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        Object[] objArr = map.values;
        // Reading a value requires the values array to exist already; a builder that has keys but
        // no values array fails here.
        Intrinsics.checkNotNull(objArr);
        return objArr[index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int i = 0;
        // A null key or value contributes 0, so an entry with both null hashes to 0, and key "a"
        // with value null hashes to "a".hashCode().
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object newValue) {
        checkForComodification();
        MapBuilder mapBuilder = this.map;
        mapBuilder.checkIsMutable();
        // The values array is allocated lazily, sized to match keys so that every key index has a
        // value slot.
        Object[] allocateValuesArray = mapBuilder.values;
        if (allocateValuesArray == null) {
            int length = mapBuilder.keys.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
            allocateValuesArray = new Object[length];
            mapBuilder.values = allocateValuesArray;
        }
        int i = this.index;
        Object oldValue = allocateValuesArray[i];
        // The value is written in place without touching modCount, so this entry and any open
        // iterators stay valid.
        allocateValuesArray[i] = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        // A key "a" with value 1 renders as "a=1".
        return getKey() + "=" + getValue();
    }
}
