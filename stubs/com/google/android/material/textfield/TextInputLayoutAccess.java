// Stand-in for the shrunk member names of Material's TextInputLayout that its own edit-text watcher uses
// (y1 = restoringSavedState, u = updateLabelState, k = counterEnabled, n = updateCounter,
// s = placeholderEnabled, v = updatePlaceholderText): hands on to the real TextInputLayout.
package com.google.android.material.textfield;

import android.text.Editable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class TextInputLayoutAccess {
    private final TextInputLayout layout;
    public final boolean y1;
    public final boolean k;
    public final boolean s;

    public TextInputLayoutAccess(TextInputLayout layout) {
        this.layout = layout;
        this.y1 = readBoolean("restoringSavedState");
        this.k = layout.counterEnabled;
        this.s = readBoolean("placeholderEnabled");
    }

    public void u(boolean animate, boolean force) {
        layout.updateLabelState(animate);
    }

    public void n(Editable text) {
        layout.updateCounter(text);
    }

    public void v(Editable text) {
        try {
            Method method = TextInputLayout.class.getDeclaredMethod("updatePlaceholderText", Editable.class);
            method.setAccessible(true);
            method.invoke(layout, text);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private boolean readBoolean(String name) {
        try {
            Field field = TextInputLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
