// Stand-in for the shrinker's outline class android.support.v4.media.c_2 (static helpers merged by R8):
// current time, typed reads of database row maps, token increment, string concatenation, hash combining.
package android.support.v4.media;

import java.util.Date;
import java.util.Map;

public final class c_2 {
    private c_2() {
    }

    /** Long.valueOf(new Date().getTime()). */
    public static Long h() {
        return Long.valueOf(new Date().getTime());
    }

    private static Object value(String key, Object row) {
        return ((Map) row).get(key);
    }

    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof String) {
            return Long.parseLong(((String) value).trim());
        }
        if (value == null) {
            return 0L; // SQL NULL or a column the row lacks reads as 0, as Cursor.getInt/getLong give it
        }
        throw new ClassCastException(value.getClass().getName() + " cannot be cast to java.lang.Number");
    }

    /** ((Number) row.get(key)).intValue(), 0 for NULL */
    public static int e(String key, Object row) {
        return (int) number(value(key, row));
    }

    /** ((Number) row.get(key)).longValue() */
    public static long g(String key, Object row) {
        return number(value(key, row));
    }

    /** The row's value as a Long, null when absent. */
    public static Long j(String key, Object row) {
        Object value = value(key, row);
        return value == null ? null : Long.valueOf(number(value));
    }

    /** Long.valueOf(token + step): the next change token / version. */
    public static Long i(long step, Long token) {
        return Long.valueOf(token.longValue() + step);
    }

    /** sb.append(value).append(end).toString() */
    public static String m(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** sb.append(value).append(end).toString() */
    public static String m(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** a + b + c */
    public static String p(String a, String b, String c) {
        return a + b + c;
    }

    /** (hash + Long.hashCode(value)) * multiplier */
    public static int b(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The check R8 left for a cast to a class it removed; the caller returns null either way. */
    public static void u(Object value) {
    }
}
