// Stand-in for the shrunk name of kotlin.text.StringsKt (the StringsKt__Strings part): hands on to it.
// Trailing int arguments are Kotlin default-argument masks.
package b8;

import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class l_2 {
    private l_2() {
    }

    /** contains(text, other, ignoreCase) */
    public static boolean Q(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** firstOrNull(text) */
    public static Character U(CharSequence text) {
        return StringsKt.firstOrNull(text);
    }

    /** indexOf$default(text, char, startIndex, ignoreCase, mask) */
    public static int X(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** indexOf$default(text, string, startIndex, ignoreCase, mask) */
    public static int Y(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** isBlank(text) */
    public static boolean a0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** lastIndexOf$default(text, string, startIndex, mask) with ignoreCase = false */
    public static int c0(CharSequence text, String string, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, string, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    /** split$default(text, delimiters) with ignoreCase = false, limit = 0 */
    public static List<String> l0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** substring(text, range) */
    public static String n0(String text, IntRange range) {
        return StringsKt.substring(text, range);
    }

    /** removePrefix(text, prefix) */
    public static String p0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** trim(text) */
    public static CharSequence u0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
