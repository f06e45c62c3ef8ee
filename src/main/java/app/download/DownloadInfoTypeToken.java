package app.download;

import reflect.TypeToken;

import java.util.Map;

class DownloadInfoTypeToken extends TypeToken<Map<String, Object>> {
    public DownloadInfoTypeToken() {}
}
