/*
 * Declares an empty subclass of I6.a_2 with the type argument Map<String, String>.
 */
package app.userscript;

import java.util.Map;

class StringMapTypeToken extends I6.a_2<Map<String, String>> {
    public StringMapTypeToken() {}
}
