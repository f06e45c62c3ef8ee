/*
 * Handles the confirm and cancel buttons of ConfirmDialogFragment. Action 0 runs the page's
 * optional onConfirm callback and then dismisses the page stack; any other action only dismisses.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ModalButtonClickListener implements View.OnClickListener {
    public final
    ConfirmDialogFragment owner;

    public final int action;

    public ModalButtonClickListener(ConfirmDialogFragment dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }
    @Override
    public final void onClick(View v) {
        ConfirmDialogFragment dialog;
        switch (action) {
            case 0:
                dialog = owner;
                Function0 callback = dialog.onConfirm;
                // The callback runs before the dismiss; a null callback is skipped.
                if (callback != null) {
                    callback.invoke();
                }
                dialog.getStack().dismiss();
                break;
            default:
                owner.getStack().dismiss();
                break;
        }
    }
}
