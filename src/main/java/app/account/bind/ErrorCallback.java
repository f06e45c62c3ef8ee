/*
 * Listens for errors in sheet-based bind flows. A non-null error is posted to the activity's UI
 * thread as an ErrorDialogTask. A null error means there is nothing to report, so the sheet stack
 * is simply dismissed. The action code only picks the selector passed to ErrorDialogTask: 0 gives
 * 4, 1 gives 2, 2 gives 0, 3 gives 1, and any other code gives 6.
 */
package app.account.bind;

import app.compat.ErrorListener;
import app.sheet.MessageSheetPage;
import app.sheet.SheetPage;

public final class ErrorCallback implements ErrorListener {
    public final int action;
    public final AccountBindDialog fragment;
    /**
     * The null-error path casts this to MessageSheetPage, so it must be one.
     */
    public final SheetPage callback;

    public ErrorCallback(AccountBindDialog fragment, SheetPage callback, int action) {
        this.action = action;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onError(Error error) {
        int i = this.action;
        SheetPage sheetPage = this.callback;
        AccountBindDialog accountBindDialog = this.fragment;
        switch (i) {
            case 0:
                if (error != null) {
                    // runOnUiThread makes the alert get built on the UI thread, whichever thread
                    // onError runs on. requireActivity throws IllegalStateException if the dialog
                    // is no longer attached to an activity.
                    accountBindDialog.requireActivity().runOnUiThread(new ErrorDialogTask(accountBindDialog, error, sheetPage, 4));
                    return;
                } else {
                    ((MessageSheetPage) sheetPage).getStack().dismiss();
                    return;
                }
            case 1:
                if (error != null) {
                    accountBindDialog.requireActivity().runOnUiThread(new ErrorDialogTask(accountBindDialog, error, sheetPage, 2));
                    return;
                } else {
                    ((MessageSheetPage) sheetPage).getStack().dismiss();
                    return;
                }
            case 2:
                if (error != null) {
                    accountBindDialog.requireActivity().runOnUiThread(new ErrorDialogTask(accountBindDialog, error, sheetPage, 0));
                    return;
                } else {
                    ((MessageSheetPage) sheetPage).getStack().dismiss();
                    return;
                }
            case 3:
                if (error != null) {
                    accountBindDialog.requireActivity().runOnUiThread(new ErrorDialogTask(accountBindDialog, error, sheetPage, 1));
                    return;
                } else {
                    ((MessageSheetPage) sheetPage).getStack().dismiss();
                    return;
                }
            default:
                if (error != null) {
                    accountBindDialog.requireActivity().runOnUiThread(new ErrorDialogTask(accountBindDialog, error, sheetPage, 6));
                    return;
                } else {
                    ((MessageSheetPage) sheetPage).getStack().dismiss();
                    return;
                }
        }
    }
}
