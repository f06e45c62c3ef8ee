/*
 * Subclass of I6.a_2 fixing its type argument to Map<String, ? extends Object>.
 */
package app.ui.dialog;

import java.util.Map;

public final class MapTypeToken extends I6.a_2<Map<String, ? extends Object>> {
}
