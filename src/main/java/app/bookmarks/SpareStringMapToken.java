package app.bookmarks;

import json.TypeToken;

import java.util.Map;

class SpareStringMapToken extends TypeToken<Map<String, String>> {
    public SpareStringMapToken() {
    }
}
