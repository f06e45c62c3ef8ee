/*
 * Dialog key listener that claims every back-key event, press or release, so the dialog ignores
 * back; other keys pass through.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // consumes the back key (KEYCODE_BACK)
        return keyCode == 4;
    }
}
