/*
 * Predicate over JsFunction entries, tested against one stored JsFunction: kind 0 delegates to
 * JavaScriptAPIListener.hasSameWebViewId, and every other kind compares the two id fields.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.webextension.JsFunction;

import java.util.function.Predicate;

public final class ExtensionMatcher implements Predicate {
    public final int kind;
    public final JsFunction extension;

    public ExtensionMatcher(JsFunction jsFunction, int i) {
        this.kind = i;
        this.extension = jsFunction;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        JsFunction jsFunction = this.extension;
        // The cast throws ClassCastException if the predicate is applied to anything other than a
        // JsFunction.
        JsFunction jsFunction2 = (JsFunction) obj;
        switch (i) {
            case 0:
                return JavaScriptAPIListener.hasSameWebViewId(jsFunction, jsFunction2);
            default:
                return jsFunction2.id.equals(jsFunction.id);
        }
    }
}
