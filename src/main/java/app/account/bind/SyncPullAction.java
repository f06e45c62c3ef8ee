/*
 * Listens to sheet page events and starts a server pull through UserSyncTask when a
 * MessageSheetPage reports event code 9. Every kind performs the same pull with an ErrorCallback
 * built from the dialog and the page. They differ in the kind passed on: 0 gives 1, 1 gives 0, 2
 * gives 2, and others give 3. Kind 2 also updates the page text first.
 */
package app.account.bind;

import android.content.Context;

import com.zennodor.stay.R;

import app.compat.UserSyncTask;
import app.sheet.MessageSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;

public final class SyncPullAction implements PageEventListener {
    public final int kind;
    /**
     * Performs pullFromServer; the pull's outcome is reported to the ErrorCallback built for each
     * event.
     */
    public final UserSyncTask dialogs;

    public final AccountBindDialog fragment;

    public SyncPullAction(UserSyncTask dialogs, AccountBindDialog fragment, int kind) {
        this.kind = kind;
        this.dialogs = dialogs;
        this.fragment = fragment;
    }

    /**
     * Fixes kind at 2; the parameter order is reversed from the three-argument constructor.
     */
    public SyncPullAction(AccountBindDialog fragment, UserSyncTask dialogs) {
        this.kind = 2;
        this.fragment = fragment;
        this.dialogs = dialogs;
    }

    @Override
    public final void onPageEvent(SheetPage page, int i) {
        switch (this.kind) {
            case 0:
                // Other page types or event codes return without any effect.
                if ((page instanceof MessageSheetPage) && i == 9) {
                    AccountBindDialog fragment = this.fragment;
                    Context requireContext = fragment.requireContext();
                    ErrorCallback callback = new ErrorCallback(fragment, page, 1);
                    this.dialogs.pullFromServer(requireContext, callback);
                }
                return;
            case 1:
                if ((page instanceof MessageSheetPage) && i == 9) {
                    AccountBindDialog fragment2 = this.fragment;
                    Context requireContext2 = fragment2.requireContext();
                    ErrorCallback callback2 = new ErrorCallback(fragment2, page, 0);
                    this.dialogs.pullFromServer(requireContext2, callback2);
                }
                return;
            case 2:
                if ((page instanceof MessageSheetPage) && i == 9) {
                    MessageSheetPage messageSheetPage = (MessageSheetPage) page;
                    AccountBindDialog fragment3 = this.fragment;
                    // Replaces the page's message with the sync text before the pull starts,
                    // passing null and false as the remaining arguments.
                    messageSheetPage.showMessage(fragment3.getString(R.string.sync_pull_local_and_cloud_dialog_sync), null, false);
                    Context requireContext3 = fragment3.requireContext();
                    ErrorCallback callback3 = new ErrorCallback(fragment3, page, 2);
                    this.dialogs.pullFromServer(requireContext3, callback3);
                }
                return;
            default:
                if ((page instanceof MessageSheetPage) && i == 9) {
                    AccountBindDialog fragment4 = this.fragment;
                    Context requireContext4 = fragment4.requireContext();
                    ErrorCallback callback4 = new ErrorCallback(fragment4, page, 3);
                    this.dialogs.pullFromServer(requireContext4, callback4);
                }
                return;
        }
    }
}
