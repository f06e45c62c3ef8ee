// Stand-in for the humanized name of the shrinker's outline class android.support.v4.media.c_2: hands on to it
// (typed reads of database row maps, current time, data-class hash steps).
package android.support.v4.media;

import kotlin.jvm.functions.Function0;

public final class CursorUtil {
    private CursorUtil() {
    }

    /** ((Number) row.get(key)).intValue() */
    public static int getInt(String key, Object row) {
        return c_2.e(key, row);
    }

    /** ((Number) row.get(key)).longValue() */
    public static long getLong(String key, Object row) {
        return c_2.g(key, row);
    }

    public static long getLongValue(String key, Object row) {
        return c_2.g(key, row);
    }

    /** The row's value as a Long, null when absent. */
    public static Long optLong(String key, Object row) {
        return c_2.j(key, row);
    }

    /** Now, in milliseconds. */
    public static Long now() {
        return c_2.h();
    }

    public static Long currentTime() {
        return c_2.h();
    }

    /** (hash + Boolean.hashCode(value)) * multiplier */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** (hash + value.hashCode()) * multiplier, 0 for a null value */
    public static int hashString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Runs a foreground/background listener (a Runnable or a Function0). */
    public static void notifyListener(Object listener) {
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        } else if (listener instanceof Function0) {
            ((Function0) listener).invoke();
        }
    }
}
