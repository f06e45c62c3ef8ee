/*
 * Fixes the generic argument as Map<String, String>; UserDao gives its b field to Gson.
 */
package app.user;

import java.util.Map;

import I6.a_2;

class StringMapTypeToken extends a_2<Map<String, String>> {
    public StringMapTypeToken() {
    }
}
