/*
 * Holds a reference to a callback in a page's JavaScript context and turns a call on it into a
 * script string. The reference is made of the function, extension, web view and frame ids.
 * buildScript writes each argument as a const: a NativeFunction as its own script text, anything
 * else through JsValueCodec.serialize. It collects these into a params array. When iframeId is 0
 * it returns __extensions[extensionId].jsMsgSend(id, params); otherwise it posts a
 * 'stay-iframe-jsMsgSend' message with the same fields to every window in window.__stay_iframeMap.
 * The body is wrapped so that errors are caught and logged to the console.
 */
package com.zennodor.stay.webextension;

import com.zennodor.stay.webextension.javanative.NativeFunction;

public final class JsFunction {

    public String id;
    public String extensionId;
    public String webViewId;
    /**
     * A value of 0 selects the direct top-level call, and any other value selects posting to
     * frames. buildScript unboxes it in == 0 comparisons, so it has to be non-null when a script
     * is built.
     */
    public Integer iframeId;

    public final String buildScript(Object... parameters) {
        StringBuilder paramsScriptBuilder = new StringBuilder();
        paramsScriptBuilder.append("\r\n");

        String functionId = this.id;
        String tempExtensionId = this.extensionId;
        Integer iframeId = this.iframeId;

        // Null and zero-length arguments are treated alike, and the direct path then passes a
        // literal null rather than an empty array.
        if (parameters == null || parameters.length == 0) {
            if(iframeId == 0){
                paramsScriptBuilder.append("return __extensions[");
                paramsScriptBuilder.append(quote(tempExtensionId));
                paramsScriptBuilder.append("].jsMsgSend(");
                paramsScriptBuilder.append(quote(functionId));
                paramsScriptBuilder.append(",null)\r\n");
            }else{
                // This branch declares params as null, matching the direct path when there are no
                // arguments.
                paramsScriptBuilder.append("const params = null;\r\n");
                paramsScriptBuilder.append("for (const [frameId, frameWindow] of window.__stay_iframeMap) {\n")
                        .append("  frameWindow.postMessage({\n")
                        .append("    type: 'stay-iframe-jsMsgSend',\n")
                        .append("    extensionId:").append(quote(tempExtensionId)).append(",\n")
                        .append("    id: ").append(quote(functionId)).append(",\n")
                        .append("    iframeId: ").append(iframeId).append(",\n")
                        .append("    params: params\n")
                        .append("  }, '*');\n")
                        .append("}\n");
            }
        } else {
            paramsScriptBuilder.append("const params = [];\r\n");
            for (int i = 0; i < parameters.length; ++i) {
                Object param = parameters[i];
                // Each argument gets its own const before being pushed: for two arguments the
                // script declares param_0 and param_1, and params ends as [param_0, param_1].
                paramsScriptBuilder.append("const param_").append(i).append(" = ");
                // A NativeFunction is emitted as script text, not as data. The direct path gets
                // the arrow function from toString, and frames get the plain descriptor object
                // from toIframeString.
                if (param instanceof NativeFunction) {
                    NativeFunction nativeAPI = (NativeFunction) param;
                    if(iframeId == 0){
                        paramsScriptBuilder.append(nativeAPI.toString());
                    }else{
                        paramsScriptBuilder.append(nativeAPI.toIframeString());
                    }
                } else {
                    // The frame id is passed on so that serialize can stamp a Port argument with
                    // this iframeId.
                    paramsScriptBuilder.append(JsValueCodec.serialize(param,iframeId));
                }
                paramsScriptBuilder.append(";\r\n")
                        .append("params.push(param_")
                        .append(i)
                        .append(");\r\n");
            }
            if(iframeId == 0){
                paramsScriptBuilder.append("return __extensions[");
                paramsScriptBuilder.append(quote(tempExtensionId));
                paramsScriptBuilder.append("].jsMsgSend(");
                paramsScriptBuilder.append(quote(functionId));
                paramsScriptBuilder.append(",params)\r\n");
            }else{
                paramsScriptBuilder.append("for (const [frameId, frameWindow] of window.__stay_iframeMap) {\n")
                        .append("  frameWindow.postMessage({\n")
                        .append("    type: 'stay-iframe-jsMsgSend',\n")
                        .append("    extensionId:").append(quote(tempExtensionId)).append(",\n")
                        .append("    id: ").append(quote(functionId)).append(",\n")
                        .append("    iframeId: ").append(iframeId).append(",\n")
                        .append("    params: params\n")
                        .append("  }, '*');\n")
                        .append("}\n");
            }

        }

        // The body runs as a function whose window parameter is bound to __windows[extensionId],
        // so window.__stay_iframeMap resolves against that object. Any exception is only logged,
        // never rethrown.
        return new StringBuilder("try{(function(window){\n")
                .append(paramsScriptBuilder)
                .append("\n})(__windows[")
                .append(quote(tempExtensionId))
                .append("]);}catch(e){console.log(\"jsfunction=========\",e.stack || e)}")
                .toString();
    }

    /**
     * Delegates to the shared codec's h method; its output is inserted as-is wherever the script
     * needs an id literal.
     */
    private static String quote(String value) {
        return JsValueCodec.gson.h(value);
    }
}
