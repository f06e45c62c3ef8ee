/*
 * Fixes the generic argument as Map<String, Long>; UserDao gives its b field to Gson.
 */
package app.user;

import java.util.Map;

import I6.a_2;

class LongMapTypeToken extends a_2<Map<String, Long>> {
    public LongMapTypeToken() {
    }
}
