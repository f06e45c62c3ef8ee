// Stand-in for the shrunk name of a Bugsnag multi-role Kotlin lambda (a Function1, not served), told apart by its
// int: 1 = JsonCollectionPath's match collector, which adds each match to the list it holds.
package com.bugsnag.android;

import java.util.Collection;

public class A0_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public A0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1:
                ((Collection) target).add(value);
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
