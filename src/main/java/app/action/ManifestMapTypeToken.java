/*
 * Subclass of I6.a_2 that fixes its type argument to Map<String, Object>.
 */
package app.action;

import java.util.Map;

class ManifestMapTypeToken extends I6.a_2<Map<String, Object>> {
    public ManifestMapTypeToken() {}
}
