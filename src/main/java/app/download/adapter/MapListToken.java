/*
 * Subclass of I6.a_2 that fixes its type argument to a list of string-keyed maps.
 */
package app.download.adapter;

import java.util.List;
import java.util.Map;

public final class MapListToken extends I6.a_2<List<? extends Map<String, ? extends Object>>> {
}
