/*
 * TypeToken subclass that fixes the generic type Map<String, String>.
 */
package app.bookmarks;

import app.type.TypeToken;

import java.util.Map;

class SpareStringMapToken extends TypeToken<Map<String, String>> {
    public SpareStringMapToken() {
    }
}
