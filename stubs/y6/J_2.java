// Stand-in for the shrunk name of Guava's ImmutableList.Builder: h = build().
package y6;

public class J_2 {
    public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();

    /** build() */
    public z0_2 h() {
        return new z0_2(items);
    }

    /** add(element) */
    public J_2 c(Object element) {
        items.add(element);
        return this;
    }
}
