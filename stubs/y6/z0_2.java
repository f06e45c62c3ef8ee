// Stand-in for the shrunk name of Guava's RegularImmutableList: an unmodifiable copy of its elements.
package y6;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public class z0_2 extends AbstractList<Object> {
    private final ArrayList<Object> items;

    public z0_2(Collection<?> elements) {
        this.items = new ArrayList<>(elements);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
