/*
 * Subclasses I6.a_2 with Map<String, Object> as its type argument.
 */
package app.callback;

import java.util.Map;

// 创建TypeToken以保留Map类型信息
class MapTypeToken extends I6.a_2<Map<String, Object>> {
    public MapTypeToken() {}
}
