/*
 * Fixes TypeToken's argument to Map<String, Object> for decoding a download's user_info_json
 * column.
 */
package app.download;

import app.type.TypeToken;

import java.util.Map;

class DownloadInfoTypeToken extends TypeToken<Map<String, Object>> {
    public DownloadInfoTypeToken() {}
}
