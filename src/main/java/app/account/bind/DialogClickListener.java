/*
 * Handles button clicks for dialogs that the bind dialog builds. The action code fixed at
 * construction decides whether a click opens the avatar picker or copies the dialog's pendingLabel
 * to the clipboard, and both paths then close the dialog.
 */
package app.account.bind;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AccountBindDialog fragment;

    public DialogClickListener(AccountBindDialog fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        AccountBindDialog accountBindDialog = this.fragment;
        // Only code 0 is special. Every other code falls to the copy branch, including the 1 that
        // the user-code alert in ViewUpdateTask passes.
        switch (i) {
            case 0:
                accountBindDialog.pickAvatar();
                dialog.dismiss();
                return;
            default:
                // Copy the shown label to the clipboard
                ClipboardManager clipboardManager = ContextCompat.getSystemService(accountBindDialog.requireContext(), ClipboardManager.class);
                // getSystemService may return null; in that case nothing is copied, but the dialog
                // still closes.
                if (clipboardManager != null) {
                    // The clip gets an empty label; only the text is copied.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", accountBindDialog.pendingLabel));
                }
                dialog.dismiss();
                return;
        }
    }
}
