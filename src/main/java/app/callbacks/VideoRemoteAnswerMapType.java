/*
 * Its b field gives the Map<String,Object> Type for parsing VideoRemoteAnswer payloads.
 */
package app.callbacks;

import I6.a_2;

import java.util.Map;

class VideoRemoteAnswerMapType extends a_2<Map<String, Object>> {
    public VideoRemoteAnswerMapType() {
    }
}
