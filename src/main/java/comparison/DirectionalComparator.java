/*
 * Compares Comparable values in natural or reversed order, chosen by a direction flag, with one
 * shared instance for each order.
 */
package comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class DirectionalComparator implements Comparator {
    public static final DirectionalComparator naturalOrder = new DirectionalComparator(0);
    public static final DirectionalComparator reverseOrder = new DirectionalComparator(1);

    public final int direction;

    public DirectionalComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Direction 0 is natural order, and every other value swaps the operands: compare(1, 2) is
        // negative for naturalOrder and positive for reverseOrder. Null operands fail the checks,
        // and non-Comparable ones fail the cast.
        switch (direction) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                Intrinsics.checkNotNullParameter(comparable, "a");
                Intrinsics.checkNotNullParameter(comparable2, "b");
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                Intrinsics.checkNotNullParameter(comparable3, "a");
                Intrinsics.checkNotNullParameter(comparable4, "b");
                return comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final Comparator reversed() {
        // Returns the shared opposite instance rather than building a new wrapper.
        switch (direction) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}
