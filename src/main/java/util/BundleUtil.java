/*
 * Builds mutable, insertion-ordered, string-keyed maps. Every one-entry method passes its (value,
 * key) straight to of, and every method of several entries passes its pairs to the varargs mapOf.
 * Only those two methods hold logic, so all the builders share one map type and one ordering rule.
 */
package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builders of the small string-keyed maps that events, web events and API calls carry.
 * The one-entry forms take (value, key); the forms of several entries take key, value pairs.
 */
public final class BundleUtil {

    private BundleUtil() {
    }

    /** One entry, given as (value, key). */
    public static Map<String, Object> of(Object value, String key) {
        // A LinkedHashMap accepts a null key or value, so of(null, "k") gives {k=null} and of("v",
        // null) gives {null=v}.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    public static Map<String, Object> wrap(Object value, String key) {
        return of(value, key);
    }

    public static Map<String, Object> single(Object value, String key) {
        return of(value, key);
    }

    public static Map<String, Object> mapOfOne(Object value, String key) {
        return of(value, key);
    }

    public static Map<String, Object> bundleOf(Object value, String key) {
        return of(value, key);
    }

    public static Map<String, Object> createBundle(Object value, String key) {
        return of(value, key);
    }

    public static Map<String, Object> singletonMap(Object value, String key) {
        return of(value, key);
    }

    public static Map<String, Object> toSingleMap(Object value, String key) {
        return of(value, key);
    }

    public static Map<String, Object> toMap(Object value, String key) {
        return of(value, key);
    }

    /**
     * A call with exactly two arguments whose second is a String binds to this fixed-arity form,
     * not to the varargs one, so mapOf("k", "v") gives {v=k}, while mapOf("k", 5) goes to varargs
     * and gives {k=5}.
     */
    public static Map<String, Object> mapOf(Object value, String key) {
        return of(value, key);
    }

    /** Several entries, given as key, value, key, value, ... */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        // An odd count such as ("a", 1, "b") is refused before any map is made, and no arguments
        // at all give an empty map.
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Each even index must hold a String or null, or the cast throws ClassCastException. A
            // repeated key keeps its first position but takes the later value, so ("a", 1, "a", 2)
            // gives {a=2}.
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> build(Object... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static Map<String, Object> buildArgs(Object... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static Map<String, Object> toMap(String k1, Object v1, String k2, Object v2) {
        return mapOf(k1, v1, k2, v2);
    }

    public static Map<String, Object> mapOfTwo(String k1, Object v1, String k2, Object v2) {
        return mapOf(k1, v1, k2, v2);
    }

    public static Map<String, Object> mapOfThree(String k1, Object v1, String k2, Object v2, String k3, Object v3) {
        return mapOf(k1, v1, k2, v2, k3, v3);
    }

    public static Map<String, Object> ofThree(String k1, Object v1, String k2, Object v2, String k3, Object v3) {
        return mapOf(k1, v1, k2, v2, k3, v3);
    }

    public static Map<String, Object> mapOfFour(String k1, Object v1, String k2, Object v2, String k3, Object v3,
            String k4, Object v4) {
        return mapOf(k1, v1, k2, v2, k3, v3, k4, v4);
    }

    public static Map<String, Object> ofFive(String k1, Object v1, String k2, Object v2, String k3, Object v3,
            String k4, Object v4, String k5, Object v5) {
        return mapOf(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
    }
}
