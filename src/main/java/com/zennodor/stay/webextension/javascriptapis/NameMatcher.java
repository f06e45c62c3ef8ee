/*
 * Tests elements against one stored string, with kind choosing the rule. Kinds 0 to 2 delegate to
 * static matchers, kind 4 compares a JsFunction's webViewId, and kinds 3 and 5 compare a
 * Runtime.Port's __id or webViewId.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.webextension.JsFunction;

import java.util.function.Predicate;

public final class NameMatcher implements Predicate {
    public final int kind;
    public final String name;

    public NameMatcher(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        String str = this.name;
        // Any kind outside 0 to 4 uses the Port webViewId rule, and each element must be the type
        // its case casts to or a ClassCastException follows.
        switch (i) {
            case 0:
                return JavaScriptAPIListener.matchesWebViewId(str, (JsFunction) obj);
            case 1:
                return JavaScriptAPIListener.matchesExtensionId(str, (JsFunction) obj);
            case 2:
                return Runtime.matchesWebViewId(str, (JsFunction) obj);
            case 3:
                return ((Runtime.Port) obj).__id.equals(str);
            case 4:
                return ((JsFunction) obj).webViewId.equals(str);
            default:
                return ((Runtime.Port) obj).webViewId.equals(str);
        }
    }
}
