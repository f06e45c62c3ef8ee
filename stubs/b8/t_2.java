// Stand-in for the shrunk name of kotlin.text.StringsKt (the StringsKt__StringsJVM part): hands on to it.
package b8;

import kotlin.text.StringsKt;

public final class t_2 {
    private t_2() {
    }

    /** endsWith$default(text, suffix): ignoreCase = false */
    public static boolean K(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /** replace$default(text, oldValue, newValue): ignoreCase = false */
    public static String N(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith(text, prefix, startIndex, ignoreCase), the index coming first */
    public static boolean O(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    /** startsWith(text, prefix, ignoreCase) */
    public static boolean P(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
