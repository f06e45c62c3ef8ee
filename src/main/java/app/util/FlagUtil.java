package app.util;

/**
 * Helpers for the small int-coded kinds the app keeps in its models (bookmark and tab types,
 * directory types, cell kinds, states). A kind is held as its position + 1, so 0 means "none";
 * the database and the view types use the position itself (kind - 1).
 */
public final class FlagUtil {

    private FlagUtil() {
    }

    /** True when the kind is the one asked for. */
    public static boolean hasFlag(int kind, int expected) {
        return kind == expected;
    }

    public static boolean isType(int kind, int expected) {
        return kind == expected;
    }

    public static boolean isEqual(int kind, int expected) {
        return kind == expected;
    }

    public static boolean areEqual(int kind, int expected) {
        return kind == expected;
    }

    public static boolean matches(int kind, int expected) {
        return kind == expected;
    }

    /** The stored value of a kind: 1/2/3 -> 0/1/2. */
    public static Integer toFlagValue(int kind) {
        if (kind == 0) {
            throw new NullPointerException("kind is not set");
        }
        return Integer.valueOf(kind - 1);
    }

    public static Integer toFlag(int kind) {
        return toFlagValue(kind);
    }

    public static Integer toFlags(int kind) {
        return toFlagValue(kind);
    }

    public static Integer toValue(int kind) {
        return toFlagValue(kind);
    }

    public static Integer encodeType(int kind) {
        return toFlagValue(kind);
    }

    /** The RecyclerView view type of a cell kind (its position). */
    public static int getViewType(int kind) {
        return toFlagValue(kind).intValue();
    }

    public static int hashCodeOf(int kind) {
        return Integer.hashCode(kind);
    }

    public static int getState(int state) {
        return state;
    }

    public static int toStateValue(int state) {
        return state;
    }

    public static String toStateName(int state) {
        return String.valueOf(state);
    }

    /** A lens-facing position turned into its kind (position + 1). */
    public static int convertLensFacing(int lensFacing) {
        return lensFacing + 1;
    }

    /** The parts one after another. */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static StringBuilder builderOf(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /** first + a + second + b + third, left open for more. */
    public static StringBuilder messageBuilder(int a, int b, String first, String second, String third) {
        return new StringBuilder().append(first).append(a).append(second).append(b).append(third);
    }
}
