/*
 * Captures Map<String, String> for parsing SyncAppRecord user info JSON.
 */
package app.data.apps;

import app.type.TypeToken;

import java.util.Map;

class  StringMapType extends TypeToken<Map<String, String>> {

}
