// Stand-in for Kotlin's internal kotlin.collections.builders.MapBuilder (no public counterpart): the size and the
// mutability check that SetBuilder's orEmpty reads.
package H7;

public final class g_2 {
    /** size */
    public int i;
    public boolean readOnly;

    /** checkIsMutable */
    public void b() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
