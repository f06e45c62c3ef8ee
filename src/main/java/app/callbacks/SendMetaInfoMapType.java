/*
 * Its b field gives the Map<String,Object> Type for parsing SendMetaInfo payloads.
 */
package app.callbacks;

import I6.a_2;

import java.util.Map;

class SendMetaInfoMapType extends a_2<Map<String, Object>> {
    public SendMetaInfoMapType() {
    }
}
