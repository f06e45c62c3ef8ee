package app.download;

import reflect.TypeToken;

import java.util.Map;

class DirectoryInfoTypeToken extends TypeToken<Map<String, Object>> {
    public DirectoryInfoTypeToken() {}
}
