package app.download;

import reflect.TypeToken;

import java.util.List;

class ListTypeToken extends TypeToken<List<String>> {
    public ListTypeToken() {}
}
