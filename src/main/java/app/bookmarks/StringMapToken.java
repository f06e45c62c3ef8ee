/*
 * Type token for Map<String, String>, used for SyncBookmark user info.
 */
package app.bookmarks;

import app.type.TypeToken;

import java.util.Map;

class StringMapToken extends TypeToken<Map<String, String>> {
    public StringMapToken() {
    }
}
