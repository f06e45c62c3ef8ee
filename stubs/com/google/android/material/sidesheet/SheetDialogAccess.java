// Stand-in for the internal state of Material's SheetDialog that its touch-outside listener reads
// (cancelable, canceledOnTouchOutside, canceledOnTouchOutsideSet): hands on to the real dialog.
package com.google.android.material.sidesheet;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Copies the dialog's cancel flags once, when constructed, so later changes to the dialog are not
 * seen here. A field that cannot be read gives the fallback instead.
 */
public final class SheetDialogAccess {
    private final SheetDialog<?> dialog;
    public final boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean canceledOnTouchOutsideSet;

    public SheetDialogAccess(SheetDialog<?> dialog) {
        this.dialog = dialog;
        this.cancelable = dialog.cancelable;
        this.canceledOnTouchOutside = readBoolean("canceledOnTouchOutside", true);
        this.canceledOnTouchOutsideSet = readBoolean("canceledOnTouchOutsideSet", false);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public void cancel() {
        dialog.cancel();
    }

    private boolean readBoolean(String name, boolean fallback) {
        try {
            Field field = SheetDialog.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(dialog);
        } catch (ReflectiveOperationException e) {
            return fallback;
        }
    }
}
