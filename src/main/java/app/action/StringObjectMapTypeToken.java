/*
 * Empty subclass that binds I6.a_2 to Map<String, ? extends Object> as its type argument.
 */
package app.action;

import java.util.Map;

public final class StringObjectMapTypeToken extends I6.a_2<Map<String, ? extends Object>> {
}
