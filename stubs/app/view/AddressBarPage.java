// Stand-in for the shrunk lambda of androidx.core's SoftwareKeyboardControllerCompat.Impl20.show: posted to a view
// with window focus, it shows the soft keyboard for that view.
package app.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class AddressBarPage implements Runnable {
    public final View view;
    public final int kind;

    public AddressBarPage(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
