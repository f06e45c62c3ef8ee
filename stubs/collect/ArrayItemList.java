// Stand-in for Guava's RegularImmutableList as the shrunk code reads it: its item count and a list iterator.
package collect;

public class ArrayItemList {
    public final Object[] items;
    public final int count;

    public ArrayItemList(Object[] items) {
        this.items = items;
        this.count = items.length;
    }

    public ItemIterator listIterator(int start) {
        return new ItemIterator() {
            int index = start;

            @Override
            public boolean hasNext() {
                return index < count;
            }

            @Override
            public Object next() {
                if (index >= count) {
                    throw new java.util.NoSuchElementException();
                }
                return items[index++];
            }
        };
    }
}
