package app.util;

import java.util.Iterator;

/**
 * String joins shared across the app: paths, LIKE patterns, labelled messages. The forms that
 * start with numbers take the numbers first and the text pieces after them, and put the pieces
 * in front of each number.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** The parts one after another, in the order given. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String s(Object... parts) {
        return concat(parts);
    }

    /** A root that ends with "/" and a path inside it. */
    public static String combine(String root, String path) {
        return concat(root, path);
    }

    /** prefix + value + suffix, e.g. join(48, "icons/icon-", ".png") = "icons/icon-48.png". */
    public static String join(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value. */
    public static String join(long value, String prefix) {
        return prefix + value;
    }

    /** prefix + time, e.g. a file name stamped with the current time in ms. */
    public static String withTimestamp(long time, String prefix) {
        return prefix + time;
    }

    /** first + a + second + b. */
    public static String interleave(String first, String second, Object a, Object b) {
        return first + a + second + b;
    }

    /** first + a + second + b + third. */
    public static String joinNumbers(long a, long b, String first, String second, String third) {
        return first + a + second + b + third;
    }

    /** open + count + separator + total + close, e.g. "(3/5)". */
    public static String formatCounter(int count, int total, String open, String separator, String close) {
        return open + count + separator + total + close;
    }

    /** The folder of a userscript's code files under resource/<userId>/. */
    public static String getPathSegment(String usId) {
        return "code/" + usId;
    }

    public static String toPathSegment(String usId) {
        return getPathSegment(usId);
    }

    public static String encode(String usId) {
        return getPathSegment(usId);
    }

    public static String stateName(int state) {
        return String.valueOf(state);
    }

    public static String describeState(Object state) {
        return String.valueOf(state);
    }

    /** A parameter that stands for a non-null enum constant (stored as ordinal + 1; 0 = null). */
    public static void checkParameter(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }

    public static void checkState(int value, String name) {
        checkParameter(value, name);
    }

    /** The error thrown when a queue still holds entries it should have handed out. */
    public static IllegalStateException createError(Iterator<?> remaining) {
        StringBuilder sb = new StringBuilder("Entries left in queue:");
        while (remaining.hasNext()) {
            sb.append(' ').append(remaining.next());
        }
        return new IllegalStateException(sb.toString());
    }
}
