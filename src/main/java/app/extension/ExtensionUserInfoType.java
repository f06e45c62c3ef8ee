/*
 * Type token that lets the JSON parser rebuild user_info_json as a string-to-object map.
 */
package app.extension;

import app.type.TypeToken;

import java.util.Map;

class ExtensionUserInfoType extends TypeToken<Map<String, Object>> {
}
