/*
 * Type token that lets the JSON parser rebuild sync-storage entries as a string-to-object map.
 */
package app.extension;

import app.type.TypeToken;

import java.util.Map;

class SyncEntriesType extends TypeToken<Map<String, Object>> {
}
