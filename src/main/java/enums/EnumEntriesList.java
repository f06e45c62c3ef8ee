/*
 * Exposes a fixed array of enum constants as a list: size is the array length, get reads a slot
 * after a bounds check, and contains, indexOf and lastIndexOf go straight to the element's ordinal
 * instead of scanning. A lookup counts as a match only when the value j.A gives for that ordinal
 * is the very same reference as the element.
 */
package enums;

import G7.e_2;
import G7.j;

import java.io.Serializable;
import java.util.RandomAccess;

/**
 * Read-only list backed by an array of enum entries; each entry sits at its own ordinal.
 */
public final class EnumEntriesList extends e_2 implements EnumEntries, RandomAccess, Serializable {

    /**
     * Shared by every lookup; nothing in this class ever writes to the array after construction.
     */
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();
        this.entries = entries;
    }

    @Override
    public final int a() {
        return (entries.length);
    }

    @Override
    public final boolean contains(Object element) {
        // Null and non-enum values fail instanceof, so they are reported absent without touching
        // the array.
        if (!(element instanceof Enum)) {
            return false;
        }
        final Enum e = ((Enum) element);
        final Enum[] array = entries;
        // An entry is contained only if it is the one stored at its ordinal.
        return j.A(e.ordinal(), array) == element;
    }

    @Override
    public final Object get(int index) {
        final Enum[] array = entries;
        final int size = (array.length);
        // Both ends are checked: with 3 entries, index 3 throws with the message "index: 3, size:
        // 3", and any negative index throws too.
        if (0 <= index ? index < size : false) {
            return array[index];
        } else {
            throw new IndexOutOfBoundsException(((("index: " + index) + ", size: ") + size));
        }
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        final Enum e = ((Enum) element);
        final Enum[] array = entries;
        final int ordinal = e.ordinal();
        return j.A(ordinal, array) == element ? ordinal : (-1);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        final Enum e = ((Enum) element);
        final Enum[] array = entries;
        // Same test as indexOf, so both methods return the one ordinal or -1.
        final int ordinal = e.ordinal();
        return j.A(ordinal, array) == element ? ordinal : (-1);
    }

}
