// Stand-in for kotlin.collections.builders.ListBuilder.Itr, the list iterator of collections.builder.ListBuilder.
package collections.builder;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class BuilderListIterator implements ListIterator<Object> {
    private final ListBuilder list;
    private int index;
    private int lastIndex = -1;

    public BuilderListIterator(ListBuilder list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size;
    }

    @Override
    public Object next() {
        if (index >= list.size) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        return list.array[lastIndex];
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (index <= 0) {
            throw new NoSuchElementException();
        }
        lastIndex = --index;
        return list.array[lastIndex];
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        if (lastIndex == -1) {
            throw new IllegalStateException();
        }
        list.remove(lastIndex);
        index = lastIndex;
        lastIndex = -1;
    }

    @Override
    public void set(Object element) {
        if (lastIndex == -1) {
            throw new IllegalStateException();
        }
        list.set(lastIndex, element);
    }

    @Override
    public void add(Object element) {
        list.add(index++, element);
        lastIndex = -1;
    }
}
