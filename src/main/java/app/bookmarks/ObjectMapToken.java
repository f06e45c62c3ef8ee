package app.bookmarks;

import json.TypeToken;

import java.util.Map;

class ObjectMapToken extends TypeToken<Map<String, Object>> {
    public ObjectMapToken() {
    }
}
