/*
 * Type token for Map<String, Object>, used to parse history extraInfo.
 */
package app.bookmarks;

import app.type.TypeToken;

import java.util.Map;

class HistoryExtraToken extends TypeToken<Map<String, Object>> {
    public HistoryExtraToken() {
    }
}
