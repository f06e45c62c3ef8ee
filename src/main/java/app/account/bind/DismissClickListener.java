/*
 * Handles the OK button on the error alerts. Every action code, 0 through 5 and the default, does
 * the same two steps: it closes the alert, then dismisses the sheet stack of the page it holds.
 */
package app.account.bind;

import android.content.DialogInterface;

import app.sheet.MessageSheetPage;
import app.sheet.SheetPage;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Must be a MessageSheetPage when the click happens, because onClick casts it without a check
     * and would throw ClassCastException otherwise.
     */
    public final SheetPage callback;

    public DismissClickListener(SheetPage callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Closing only the alert would leave open the sheet that raised the error, so the
                // stack is dismissed right after.
                dialog.dismiss();
                ((MessageSheetPage) callback).getStack().dismiss();
                return;
            case 1:
                dialog.dismiss();
                ((MessageSheetPage) callback).getStack().dismiss();
                return;
            case 2:
                dialog.dismiss();
                ((MessageSheetPage) callback).getStack().dismiss();
                return;
            case 3:
                dialog.dismiss();
                ((MessageSheetPage) callback).getStack().dismiss();
                return;
            case 4:
                dialog.dismiss();
                ((MessageSheetPage) callback).getStack().dismiss();
                return;
            case 5:
                dialog.dismiss();
                ((MessageSheetPage) callback).getStack().dismiss();
                return;
            default:
                dialog.dismiss();
                ((MessageSheetPage) callback).getStack().dismiss();
                return;
        }
    }
}
