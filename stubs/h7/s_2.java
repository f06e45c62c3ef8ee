// Stand-in for the shrunk name of kotlin.collections.CollectionsKt (d = contains(Iterable, element)): hands on to it.
package h7;

public final class s_2 {
    private s_2() {
    }

    public static boolean d(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }
}
