package app.callback;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Gson type of the request headers map that /download/prepare returns as biz.headers_json. */
public class HeadersTypeToken extends TypeToken<Map<String, String>> {
    public HeadersTypeToken() {
    }
}
