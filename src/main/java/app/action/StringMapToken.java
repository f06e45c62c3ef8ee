/*
 * Type token for Map<String, ? extends String>.
 */
package app.action;

import app.type.TypeToken;

import java.util.Map;

public final class StringMapToken extends TypeToken<Map<String, ? extends String>> {
}
