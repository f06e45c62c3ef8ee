/*
 * Declares an empty subclass of I6.a_2 with the type argument Map<String, Map<String, String>>.
 */
package app.userscript;

import java.util.Map;

class NestedStringMapTypeToken extends I6.a_2<Map<String, Map<String, String>>> {
    public NestedStringMapTypeToken() {}
}
