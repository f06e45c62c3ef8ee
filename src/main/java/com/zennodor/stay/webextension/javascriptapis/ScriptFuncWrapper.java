/*
 * Turns a JSON handle for a script callback into a JavaScript call expression. The constructor
 * reads webViewId, extensionId and id, and call turns each argument into a script expression and
 * calls __stay_scriptFuncHandler[extensionId][id] with them.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.webextension.javanative.NativeFunction;

import org.json.JSONObject;

public class ScriptFuncWrapper {

    public String webViewId;
    public String extensionId;
    public String id;

    /**
     * If a key is missing or the JSON is invalid, that field and the ones after it stay null, and
     * call then quotes them as "null".
     */
    public ScriptFuncWrapper(String funcString) {
        try {
            JSONObject json = new JSONObject(funcString);
            this.webViewId = json.getString("webViewId");
            this.extensionId = json.getString("extensionId");
            this.id = json.getString("id");
        } catch (Exception e) {
        }
    }

    public String call(Object... args) {
        StringBuilder b = new StringBuilder();
        int i = 0;
        while (i < args.length) {
            Object o = args[i];
            // A string that parses as a JSON object is wrapped in JSON.parse, and any other string
            // becomes a quoted literal, so hi becomes "hi".
            if (o instanceof String) {
                try {
                    new JSONObject(((String) o));
                    b.append(String.format("JSON.parse(%s)", JSONObject.quote((String) o)));
                } catch (Exception e) {
                    b.append(JSONObject.quote((String) o));
                }
            } else if (o instanceof NativeFunction) {
                // A NativeFunction is inserted as its toString() text, with no quoting.
                b.append(String.format("%s", o));
            } else {
                // Any other value goes through String.valueOf and JSON.parse, so 5 becomes
                // JSON.parse("5").
                b.append(String.format("JSON.parse(%s)", JSONObject.quote(String.valueOf(o))));
            }
            if (i != args.length - 1) {
                b.append(",");
            }
            i++;
        }
        return new StringBuilder("__stay_scriptFuncHandler[").append(JSONObject.quote(String.valueOf(this.extensionId)))
                .append("][").append(JSONObject.quote(String.valueOf(this.id))).append("](").append(b).append(");")
                .toString();
    }

}
