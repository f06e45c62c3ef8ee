/*
 * Subclasses its base only to fix the type argument as a list of string-keyed maps.
 */
package app.browser;

import I6.a_2;

import java.util.List;
import java.util.Map;

public final class MapListTypeToken extends a_2<List<? extends Map<String, ? extends Object>>>
{
}
