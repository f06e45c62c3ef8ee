package app.bookmarks;

import json.TypeToken;

import java.util.Map;

class HistoryExtraToken extends TypeToken<Map<String, Object>> {
    public HistoryExtraToken() {
    }
}
