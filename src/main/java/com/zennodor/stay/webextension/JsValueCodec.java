/*
 * Converts values passing between Java and page JavaScript to and from text, using one shared
 * codec instance built once in the static block. serialize wraps undefined, null, JsFunction and
 * JsPromise in a map with a __jsSpecialType marker; functions and promises also put the object
 * under __data. Everything else is passed straight to the codec, and a Port is first stamped with
 * the frame id. deserialize reads those markers back into undefinedSentinel, null, a new
 * JsFunction or a new JsPromise, and returns other parsed data as it is.
 */
package com.zennodor.stay.webextension;

import com.zennodor.stay.webextension.javascriptapis.Runtime.Port;
import com.google.gson.j;

import java.util.HashMap;
import java.util.Map;

public abstract class JsValueCodec {
    public static final com.google.gson.i gson;
    /**
     * Identity token for JavaScript undefined; both methods compare against it with ==, so only
     * this exact instance counts.
     */
    public static final Object undefinedSentinel;

    static {
        j builder = new j();
        builder.i = false;
        gson = builder.a();
        undefinedSentinel = new Object();
    }

    public static String serialize(Object value, Integer iframeId) {
        // Undefined and null are written with different marker values, so deserialize can return
        // the sentinel for one and null for the other.
        if (value == undefinedSentinel) {
            Map<String, String> map = new HashMap<>();
            map.put("__jsSpecialType", "undefined");
            return gson.h(map);
        }

        if (value == null) {
            Map<String, String> map = new HashMap<>();
            map.put("__jsSpecialType", "null");
            return gson.h(map);
        }

        if (value instanceof String) {
            return gson.h(value);
        }

        if (value instanceof JsFunction) {
            Map<String, Object> map = new HashMap<>();
            map.put("__jsSpecialType", "function");
            map.put("__data", value);
            return gson.h(map);
        }

        if(value instanceof JsPromise){
            Map<String, Object> map = new HashMap<>();
            map.put("__jsSpecialType", "promise");
            map.put("__data", value);
            return gson.h(map);
        }

        // 设置Port对象的iframeId为发送该消息的iframe
        if(value instanceof Port && iframeId!=null){
            Port port = (Port) value;
            // This mutates the caller's Port, so the frame id stays on the object after serialize
            // returns; a null iframeId leaves it unchanged.
            port.frameId = iframeId;
        }

        return gson.h(value);
    }

    public static Object deserialize(String jsonScript) {
        if (jsonScript == null) {
            return null;
        }
        try {
            // An empty string comes back as an empty string instead of going to the parser.
            if(jsonScript.isEmpty()){
                return "";
            }

            Object data = gson.b(Object.class, jsonScript);

            if (data == null) {
                return null;
            }

            // A map without a __jsSpecialType key, or with an unknown marker value, is returned as
            // the parsed map itself.
            if (data instanceof Map) {
                Map<?, ?> rawDataMap = (Map<?, ?>) data;
                String jsTypeString = (String) rawDataMap.get("__jsSpecialType");
                if (jsTypeString != null) {
                    switch (jsTypeString) {
                        case "undefined":
                            return undefinedSentinel;
                        case "null":
                            return null;

                        case "function":
                            Map<?, ?> functionData = (Map<?, ?>) rawDataMap.get("__data");
                            if (functionData != null) {
                                Object functionIframeIdObj = functionData.get("iframeId");
                                // A Double frame id is truncated with intValue, so 3.0 becomes 3.
                                // Any other non-Integer value fails the cast and lands in the
                                // catch, which returns the raw text.
                                Integer functionIframeId = (functionIframeIdObj instanceof Double) ? Integer.valueOf(((Double) functionIframeIdObj).intValue()) : (Integer) functionIframeIdObj;
                                String functionWebViewId = (String) functionData.get("webViewId");
                                String functionExtensionId = (String) functionData.get("extensionId");
                                String functionId = (String) functionData.get("id");

                                JsFunction jsFunction = new JsFunction();
                                jsFunction.webViewId = functionWebViewId;
                                jsFunction.extensionId = functionExtensionId;
                                jsFunction.id = functionId;
                                jsFunction.iframeId = functionIframeId;
                                return jsFunction;
                            }
                            // A function or promise marker with no __data map breaks out of the
                            // switch, and the parsed map is returned unchanged.
                            break;

                        case "promise":
                            Map<?, ?> promiseData = (Map<?, ?>) rawDataMap.get("__data");
                            if (promiseData != null) {
                                Object promiseIframeIdObj = promiseData.get("iframeId");
                                Integer promiseIframeId = (promiseIframeIdObj instanceof Double) ? Integer.valueOf(((Double) promiseIframeIdObj).intValue()) : (Integer) promiseIframeIdObj;
                                String promiseWebViewId = (String) promiseData.get("webViewId");
                                String promiseExtensionId = (String) promiseData.get("extensionId");
                                String promiseId = (String) promiseData.get("id");

                                JsPromise promise = new JsPromise();
                                return promise;
                            }
                            break;

                        default:
                            // return the data as-is
                            break;
                    }
                }
                // other Map types are returned as-is
                return data;
            } else if (data instanceof Double) {
                // When the parsed value is a Double, the whole input text decides the type. "42"
                // comes back as Integer 42 while "4.5" stays a Double, and "1e3" has no dot, so it
                // also becomes 1000.
                if(!jsonScript.contains(".")){
                    return ((Double) data).intValue();
                }
            }
            // for all other primitive types (String, double for numbers, Boolean)
            return data;

        } catch (Exception e) {
            // Any exception from parsing or from the casts above yields the original text, so a
            // caller can get a String back for input the codec could not read.
            return jsonScript;
        }
    }
}
