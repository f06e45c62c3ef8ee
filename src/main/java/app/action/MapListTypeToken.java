/*
 * Subclass that fixes List<Map<String, Object>> as a_2's type argument.
 */
package app.action;

import I6.a_2;

import java.util.List;
import java.util.Map;

class MapListTypeToken extends a_2<List<Map<String, Object>>> {
  public MapListTypeToken() {}
}
