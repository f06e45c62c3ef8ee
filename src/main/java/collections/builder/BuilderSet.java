/*
 * Implements a mutable set by storing its elements as the keys of a MapBuilder, with no values
 * attached. Each set operation maps to the matching key operation of the builder, and iteration
 * uses the key mode of MapBuilderIterator. The shared EMPTY instance is backed by
 * MapBuilder.EMPTY, so it and any other set built on that builder see the same state.
 */
package collections.builder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.AbstractMutableSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class BuilderSet extends AbstractMutableSet implements Serializable {
    /**
     * Every set created with this constant shares one backing builder.
     */
    public static final BuilderSet EMPTY = new BuilderSet(MapBuilder.EMPTY);
    public final MapBuilder backing;

    public BuilderSet(MapBuilder mapBuilder) {
        Intrinsics.checkNotNullParameter(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    public BuilderSet() {
        // Each no-argument set gets its own fresh builder.
        this(new MapBuilder());
    }

    @Override
    public final int getSize() {
        return this.backing.size;
    }

    @Override
    public final boolean add(Object obj) {
        // A negative result from addKey counts as not added, so add returns false and leaves the
        // set unchanged.
        return this.backing.addKey(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Checked up front so a read-only set throws even for an empty collection, before the
        // inherited loop calls add.
        this.backing.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Mode 1 makes the iterator hand out keys, which are this set's elements.
        return new MapBuilderIterator(this.backing, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        this.backing.checkIsMutable();
        MapBuilder map = this.backing;
        int findKey = map.findKey(obj);
        // A negative index means the element is absent and nothing is removed.
        if (findKey < 0) {
            return false;
        }
        map.removeAt(findKey);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // The mutability check runs before the inherited loop, so a read-only set fails even when
        // nothing matches.
        this.backing.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.checkIsMutable();
        return super.retainAll(collection);
    }
}
