/*
 * Handles the back key on the bind dialog by closing it through finishWithResult with an empty
 * Intent and DismissResult.BACK.
 */
package app.account.bind;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import app.ui.settings.DismissResult;
import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final AccountBindDialog fragment;

    public BackKeyListener(AccountBindDialog accountBindDialog) {
        this.fragment = accountBindDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        boolean z = true;
        // 4 is KeyEvent.KEYCODE_BACK. Any other key returns false so the dialog's default handling
        // still applies.
        if (i != 4) {
            z = false;
        } else if (keyEvent.getAction() == 0) {
            Intent intent = new Intent();
            DismissResult exitReason = DismissResult.BACK;
            fragment.finishWithResult(intent, exitReason);
        }
        return z;
    }
}
