/*
 * The same Map<String, String> token, used by SyncAppDao.fromMap for user info.
 */
package app.data.apps;

import app.type.TypeToken;

import java.util.Map;

class  SyncUserInfoMapType extends TypeToken<Map<String, String>> {
    
}
