/*
 * Shows an error alert whose message is the error's localized text and whose OK button gets a
 * DismissClickListener for the same sheet page. It is meant to run on the UI thread, which is
 * where ErrorCallback posts it. The action code only changes the selector given to the
 * DismissClickListener, and every DismissClickListener selector does the same thing, so all cases
 * behave alike.
 */
package app.account.bind;

import com.zennodor.stay.R;
import android.app.AlertDialog;

import app.sheet.SheetPage;

public final class ErrorDialogTask implements Runnable {
    public final int action;
    public final AccountBindDialog fragment;
    /**
     * run calls getLocalizedMessage on this without a null check; ErrorCallback builds this task
     * only for non-null errors.
     */
    public final Error error;
    public final SheetPage callback;

    public ErrorDialogTask(AccountBindDialog fragment, Error error, SheetPage callback, int action) {
        this.action = action;
        this.fragment = fragment;
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.action;
        SheetPage sheetPage = this.callback;
        Error error = this.error;
        AccountBindDialog accountBindDialog = this.fragment;
        // Codes map to listener selectors as follows: 0 to 0, 1 to 1, 2 to 3, 3 to 2, 4 to 4, 5 to
        // 5, and anything else to 6. For example, ErrorCallback code 0 produces task code 4 here,
        // which produces listener selector 4.
        switch (i) {
            case 0:
                // requireContext throws IllegalStateException if the dialog fragment has detached
                // before this task runs.
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.error_title).setMessage(error.getLocalizedMessage()).setPositiveButton(R.string.ok_action, new DismissClickListener(sheetPage, 0)).show();
                return;
            case 1:
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.error_title).setMessage(error.getLocalizedMessage()).setPositiveButton(R.string.ok_action, new DismissClickListener(sheetPage, 1)).show();
                return;
            case 2:
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.error_title).setMessage(error.getLocalizedMessage()).setPositiveButton(R.string.ok_action, new DismissClickListener(sheetPage, 3)).show();
                return;
            case 3:
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.error_title).setMessage(error.getLocalizedMessage()).setPositiveButton(R.string.ok_action, new DismissClickListener(sheetPage, 2)).show();
                return;
            case 4:
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.error_title).setMessage(error.getLocalizedMessage()).setPositiveButton(R.string.ok_action, new DismissClickListener(sheetPage, 4)).show();
                return;
            case 5:
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.error_title).setMessage(error.getLocalizedMessage()).setPositiveButton(R.string.ok_action, new DismissClickListener(sheetPage, 5)).show();
                return;
            default:
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.error_title).setMessage(error.getLocalizedMessage()).setPositiveButton(R.string.ok_action, new DismissClickListener(sheetPage, 6)).show();
                return;
        }
    }
}
