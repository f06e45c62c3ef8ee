/*
 * Static helpers that either throw on a failed check or build small values; each throwing method
 * returns normally when its check passes.
 */
package app.kotlin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/** Argument, state and null checks shared by the app's classes. */
public final class Checks {

    private Checks() {
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        // Null-safe: two nulls are equal, and null never equals a non-null value.
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A parameter that must not be null. */
    public static void checkParam(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** A one-entry map, given as (value, key). */
    public static Map<String, Object> notNull(Object value, String key) {
        // The LinkedHashMap holds just this one key; a null value is stored as given.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // A null message gives the text "null" through String.valueOf.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /**
     * The message comes first and is turned into text only on failure, the same as in checkState.
     */
    public static void checkArgument(Object message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkState(Object message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
