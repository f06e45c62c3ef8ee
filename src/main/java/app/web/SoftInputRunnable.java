package app.web;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Posted by ViewUtils to open the soft keyboard for a text field once it is laid out. Mode 1 first
 * requests focus for the field, then shows the keyboard; mode 0 only shows the keyboard.
 */
public final class SoftInputRunnable implements Runnable {
    public final EditText editText;
    public final int mode;

    public SoftInputRunnable(EditText editText, int mode) {
        this.editText = editText;
        this.mode = mode;
    }

    @Override
    public final void run() {
        EditText editText = this.editText;
        if (this.mode == 1) {
            editText.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
