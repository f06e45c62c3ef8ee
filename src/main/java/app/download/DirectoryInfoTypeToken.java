/*
 * Fixes TypeToken's argument to Map<String, Object> so DirectoryDao.fromMap can decode
 * user_info_json.
 */
package app.download;

import app.type.TypeToken;

import java.util.Map;

class DirectoryInfoTypeToken extends TypeToken<Map<String, Object>> {
    public DirectoryInfoTypeToken() {}
}
