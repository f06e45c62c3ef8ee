/*
 * Last step of the "pull filters, trusted sites and tag rules" chain started from the account
 * sheet (PortMessageTask modes 3 and 4): after the second pull, an error shows the error dialog;
 * success starts the last pull, whose ErrorCallback dismisses the sheet or shows its own error.
 */
package app.ruletag;

import app.account.bind.AccountBindDialog;
import app.account.bind.ErrorCallback;
import app.account.bind.ErrorDialogTask;
import app.compat.ErrorListener;
import app.compat.UserSyncTask;
import app.sheet.SheetPage;

public final class SheetSyncTask implements ErrorListener {
    public final int kind;
    public final AccountBindDialog fragment;
    public final SheetPage page;
    public final UserSyncTask next;

    public SheetSyncTask(AccountBindDialog fragment, SheetPage page, int kind, UserSyncTask next) {
        this.kind = kind;
        this.fragment = fragment;
        this.page = page;
        this.next = next;
    }

    @Override
    public void onError(Error error) {
        if (error != null) {
            fragment.requireActivity().runOnUiThread(new ErrorDialogTask(fragment, error, page, 3));
        } else {
            next.pullFromServer(fragment.requireContext(), new ErrorCallback(fragment, page, 3));
        }
    }
}
