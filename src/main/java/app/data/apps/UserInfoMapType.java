/*
 * Captures Map<String, Object> so gson can parse AppEntity user info JSON.
 */
package app.data.apps;

import app.type.TypeToken;

import java.util.Map;

class UserInfoMapType extends TypeToken<Map<String, Object>> {
    
}
