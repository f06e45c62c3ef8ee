/*
 * Type token for Map<String, Object>, used for bookmark user info.
 */
package app.bookmarks;

import app.type.TypeToken;

import java.util.Map;

class ObjectMapToken extends TypeToken<Map<String, Object>> {
    public ObjectMapToken() {
    }
}
