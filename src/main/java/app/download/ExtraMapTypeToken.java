/*
 * Fixes TypeToken's argument to Map<String, Object> for decoding a JSON object into a map.
 */
package app.download;

import app.type.TypeToken;

import java.util.Map;

class ExtraMapTypeToken extends TypeToken<Map<String, Object>> {
    public ExtraMapTypeToken() {}
}
