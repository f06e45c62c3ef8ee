// Stand-in for the shrunk private members of Material's SideSheetBehavior used by its own settle runnable
// (p = viewRef, z = startSettling): hands on to the real behavior.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public final class SideSheetAccess {
    private SideSheetAccess() {
    }

    /** SideSheetBehavior.viewRef (never null here). */
    public static WeakReference<?> p(SideSheetBehavior<?> behavior) {
        try {
            java.lang.reflect.Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            WeakReference<?> ref = (WeakReference<?>) field.get(behavior);
            return ref != null ? ref : new WeakReference<>(null);
        } catch (ReflectiveOperationException e) {
            return new WeakReference<>(null);
        }
    }

    /** SideSheetBehavior.startSettling(view, state, false). */
    public static void z(SideSheetBehavior<?> behavior, View view, int state, boolean isReleasingView) {
        try {
            Method method = SideSheetBehavior.class.getDeclaredMethod("startSettling", View.class, int.class, boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, view, state, isReleasingView);
        } catch (ReflectiveOperationException e) {
            behavior.setState(state);
        }
    }
}
