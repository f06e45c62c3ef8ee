/*
 * Presents a MapBuilder's values as a live collection with no storage of its own. Lookups, size
 * and clear delegate to the builder, iteration uses value mode 2 of MapBuilderIterator, and
 * removal deletes whole key/value slots from the shared map. Adding is rejected because a value
 * alone gives no key to store it under.
 */
package collections.builder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class BuilderValues extends AbstractCollection implements Collection, KMappedMarker {
    public final MapBuilder backing;

    public BuilderValues(MapBuilder mapBuilder) {
        Intrinsics.checkNotNullParameter(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership comes from the builder's value search, which finds equal values regardless of
        // their keys.
        return this.backing.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapBuilderIterator(this.backing, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        this.backing.checkIsMutable();
        MapBuilder map = this.backing;
        // When several keys share the value, only the slot at the index findValue returns is
        // removed, so one call removes one mapping.
        int findValue = map.findValue(obj);
        if (findValue < 0) {
            return false;
        }
        map.removeAt(findValue);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // A read-only builder throws here before any element is examined.
        this.backing.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // Reads the builder's size field directly; duplicate values each count once per key.
        return this.backing.size;
    }
}
