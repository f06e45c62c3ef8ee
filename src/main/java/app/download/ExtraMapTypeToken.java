package app.download;

import reflect.TypeToken;

import java.util.Map;

class ExtraMapTypeToken extends TypeToken<Map<String, Object>> {
    public ExtraMapTypeToken() {}
}
