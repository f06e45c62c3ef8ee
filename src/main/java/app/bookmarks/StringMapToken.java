package app.bookmarks;

import json.TypeToken;

import java.util.Map;

class StringMapToken extends TypeToken<Map<String, String>> {
    public StringMapToken() {
    }
}
