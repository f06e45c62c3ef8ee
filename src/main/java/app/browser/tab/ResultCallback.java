/*
 * Close callback shared by many sheet and dialog pages. The kind given at construction says which
 * fragment class the owner is and how closing works. Most kinds pop the owner from its stack
 * controller, and several dismiss the whole stack instead. One kind reports false to a permission
 * callback first, one dismisses a dialog fragment, and one pops or dismisses depending on whether
 * a page sits below it. The value passed in is never read.
 */
package app.browser.tab;

import android.app.Dialog;
import android.webkit.ValueCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.account.bind.AccountBindDialog;
import app.account.bind.TextMessage;
import app.sheet.PermissionSheetPage;
import app.ui.dialog.AppInfoFragment;
import app.ui.dialog.ConfirmDialogPage;
import app.ui.dialog.DownloadDialogFragment;
import app.ui.dialog.InputFragment;
import app.ui.dialog.PlainPageFragment;
import app.ui.dialog.ScriptListFragment;
import app.webview2.LoginModalFragment;
import app.webview2.WebViewDialogFragment;
import downloads.DownloadDetailPage;
import downloads.DownloadSettingsPage;
import downloads.DownloadsPage;
import filter.FilterPage;
import history.HistoryPage;
import pagemenu.PageActionsPage;
import pagemenu.PageMenuSheet;
import pagemenu.PageOptionsPage;
import pagemenu.PageSettingsPage;
import pagemenu.PageToolsPage;
import scripts.ScriptsPage;
import tabs.TabsPage;

public final class ResultCallback implements ValueCallback {

    /**
     * The kind must match the owner's class. A mismatched pair fails with ClassCastException on
     * the first callback.
     */
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public ResultCallback(androidx.fragment.app.Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(Object value) {
        androidx.fragment.app.Fragment fragment = this.owner;

        switch (this.kind) {
            // Each page passes its own kind; for example, ExtensionsSheetFragment uses 0, so
            // closing it pops only that page.
            case 0:
                ((ExtensionsSheetFragment) fragment).getStackController().pop(null);
                break;
            case 1:
                ((ExtensionPickerDialog) fragment).getStackController().pop(null);
                break;
            case 2:
                ((PopupFragment) fragment).getStackController().pop(null);
                break;
            case 3:
                ((PageInfoFragment) fragment).getStackController().pop(null);
                break;
            case 4:
                ((ExtensionPopupFragment) fragment).getStackController().pop(null);
                break;
            case 5:
                ((ExtensionListFragment) fragment).getStackController().pop(null);
                break;
            case 6:
                ((ExtensionManageFragment) fragment).getStackController().pop(null);
                break;
            case 7:
                ((ScriptsPage) fragment).getStackController().pop(null);
                break;
            case 8:
                ((HistoryPage) fragment).getStackController().pop(null);
                break;
            case 9:
                ((TabsPage) fragment).getStackController().pop(null);
                break;
            case 10:
                ((PageMenuSheet) fragment).getStackController().pop(null);
                break;
            case 11:
                ((PageActionsPage) fragment).getStackController().pop(null);
                break;
            case 12:
                ((PageSettingsPage) fragment).getStackController().pop(null);
                break;
            case 13:
                ((PageToolsPage) fragment).getStackController().pop(null);
                break;
            case 14:
                ((PageOptionsPage) fragment).getStackController().pop(null);
                break;
            case 15:
                PermissionSheetPage sheet = (PermissionSheetPage) fragment;
                // false is reported before the pop, so closing counts as a refusal and the waiting
                // callback gets an answer even if no choice was made.
                sheet.resultCallback.onReceiveValue(Boolean.FALSE);
                sheet.getStackController().pop(null);
                break;

            case 16:
                // This page is closed through DialogFragment.dismiss and not through a stack
                // controller.
                androidx.fragment.app.DialogFragment dialogFragment = (AccountBindDialog) fragment;
                Dialog dialog = dialogFragment.getDialog();
                if (dialog instanceof BottomSheetDialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    if (bottomSheetDialog.getBehavior() == null) {
                        bottomSheetDialog.getBehavior();
                    }
                }
                dialogFragment.dismiss();
                break;

            case 17:
                TextMessage captchaHandler = (TextMessage) fragment;
                // With no page below, popping would empty the stack, so the whole stack is
                // dismissed; otherwise only this page is popped.
                if (captchaHandler.getStackController().getPreviousPage(captchaHandler) == null) {
                    captchaHandler.getStackController().dismiss();
                } else {
                    captchaHandler.getStackController().pop(null);
                }
                break;
            // The filter, download settings, login, web view, input, script list and app info
            // pages dismiss the entire stack instead of popping one page.
            case 18:
                ((FilterPage) fragment).getStackController().dismiss();
                break;


            case 19:
                ((DownloadsPage) fragment).getStackController().pop(null);
                break;
            case 20:
                ((DownloadDetailPage) fragment).getStackController().pop(null);
                break;

            case 21:
                ((DownloadSettingsPage) fragment).getStackController().dismiss();
                break;
            case 22:
                ((LoginModalFragment) fragment).getStackController().dismiss();
                break;
            case 23:
                ((WebViewDialogFragment) fragment).getStackController().dismiss();
                break;

            case 24:
                ((PlainPageFragment) fragment).getStackController().pop(null);
                break;
            case 25:
                ((InputFragment) fragment).getStackController().dismiss();
                break;
            case 26:
                ((DownloadDialogFragment) fragment).getStackController().pop(null);
                break;
            case 27:
                ((ScriptListFragment) fragment).getStackController().dismiss();
                break;
            case 28:
                ((AppInfoFragment) fragment).getStackController().dismiss();
                break;
            // Any kind not listed above, whether 29 or more or negative, is treated as a
            // ConfirmDialogPage.
            default:
                ((ConfirmDialogPage) fragment).getStackController().pop(null);
                break;
        }
    }
}
