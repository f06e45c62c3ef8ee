// Stand-in for kotlin.collections.builders.ListBuilder (the list behind buildList { }), whose size/isReadOnly
// fields and EMPTY instance the inlined callers read; the library keeps them private.
package collections.builder;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public final class ListBuilder extends AbstractList<Object> {
    public static final ListBuilder EMPTY = new ListBuilder(0);

    static {
        EMPTY.isReadOnly = true;
    }

    public Object[] array;
    public int size;
    public boolean isReadOnly;

    public ListBuilder(int initialCapacity) {
        // A negative capacity is clamped to 0 here, unlike the library, which rejects it with
        // IllegalArgumentException.
        this.array = new Object[Math.max(initialCapacity, 0)];
    }

    public List<Object> build() {
        checkIsMutable();
        isReadOnly = true;
        return size > 0 ? this : EMPTY;
    }

    private void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return array[index];
    }

    @Override
    public Object set(int index, Object element) {
        checkIsMutable();
        Object old = get(index);
        array[index] = element;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        checkIsMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        if (size == array.length) {
            // Grows by doubling, to at least 8, so array.length can differ from the library's,
            // which grows by about half.
            array = Arrays.copyOf(array, Math.max(8, array.length * 2));
        }
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        checkIsMutable();
        Object old = get(index);
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        array[--size] = null;
        modCount++;
        return old;
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return new BuilderListIterator(this, index);
    }
}
