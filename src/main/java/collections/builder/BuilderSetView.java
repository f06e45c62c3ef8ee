/*
 * Serves as either the entry set or the key set of a MapBuilder, chosen by kind: 0 gives entries
 * and any other value gives keys. Both forms are live views with no storage of their own, so
 * reads, removals and clear go straight to the shared builder and are seen by the map at once.
 * Adding is never supported, because a set view cannot supply the missing half of an entry. Bulk
 * removals first check that the builder is mutable, then fall back to the element-by-element logic
 * inherited from AbstractMutableSet, which calls back into remove or the iterator.
 */
package collections.builder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.AbstractMutableSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class BuilderSetView extends AbstractMutableSet {
    /**
     * 0 selects entry-set behaviour; every other value is treated as a key set.
     */
    public final int kind;
    public final MapBuilder backing;

    public BuilderSetView(MapBuilder mapBuilder, int i) {
        this.kind = i;
        // Both branches store the same builder; kind alone decides behaviour later.
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(mapBuilder, "backing");
                this.backing = mapBuilder;
                return;
            default:
                Intrinsics.checkNotNullParameter(mapBuilder, "backing");
                this.backing = mapBuilder;
                return;
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // Entries and keys are one-to-one, so both views report the map's size.
                return this.backing.size;
            default:
                return this.backing.size;
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                // The entry is checked for null before the rejection, so a null argument fails the
                // null check instead.
                Intrinsics.checkNotNullParameter(entry, "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "elements");
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(collection, "elements");
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                // Clearing either view empties the whole backing map.
                this.backing.clear();
                return;
            default:
                this.backing.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                // Objects that are not Map.Entry instances are never contained in the entry view.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "element");
                    return this.backing.containsEntry(entry);
                }
                return z;
            default:
                return this.backing.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "elements");
                // Entries are checked in bulk by the builder instead of by the inherited
                // one-at-a-time loop.
                return this.backing.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.backing.isEmpty();
            default:
                return this.backing.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Iterator mode 0 yields entries and mode 1 yields keys, matching kind.
                return new MapBuilderIterator(this.backing, 0);
            default:
                return new MapBuilderIterator(this.backing, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "element");
                    // Mutability is checked before the lookup, so a read-only map throws even when
                    // the entry is absent.
                    this.backing.checkIsMutable();
                    MapBuilder map = this.backing;
                    int findKey = map.findKey(entry.getKey());
                    if (findKey >= 0) {
                        Object[] objArr = map.values;
                        Intrinsics.checkNotNull(objArr);
                        // An entry is removed only when both key and value match: with the map
                        // {a=1}, removing a=2 returns false and leaves a in place.
                        if (Intrinsics.areEqual(objArr[findKey], entry.getValue())) {
                            map.removeAt(findKey);
                            return true;
                        }
                    }
                    return z;
                }
                return false;
            default:
                this.backing.checkIsMutable();
                MapBuilder map2 = this.backing;
                int findKey2 = map2.findKey(obj);
                // A negative index from findKey means the key is absent.
                if (findKey2 < 0) {
                    return false;
                }
                map2.removeAt(findKey2);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "elements");
                // Checking first makes a read-only map throw even when the collection holds
                // nothing that would be removed.
                this.backing.checkIsMutable();
                return super.removeAll(collection);
            default:
                Intrinsics.checkNotNullParameter(collection, "elements");
                this.backing.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "elements");
                // As with removeAll, the mutability check runs before any element is examined.
                this.backing.checkIsMutable();
                return super.retainAll(collection);
            default:
                Intrinsics.checkNotNullParameter(collection, "elements");
                this.backing.checkIsMutable();
                return super.retainAll(collection);
        }
    }
}
