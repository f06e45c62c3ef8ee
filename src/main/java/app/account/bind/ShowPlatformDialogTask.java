/*
 * Builds and shows the confirmation page for binding one platform. The platform's ordinal picks
 * both the message string and the icon from two lists on the dialog. The bind fields go unchanged
 * into a BindRequestAction that is handed to the page. When the task runs, the dialog must be
 * attached to an activity, because requireActivity throws otherwise.
 */
package app.account.bind;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.action.LoginType;
import app.ui.dialog.ConfirmDialogPage;
import app.ui.dialog.DialogLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ShowPlatformDialogTask implements Runnable {
    public final AccountBindDialog fragment;
    public final LoginType platform;
    public final String bindType;
    public final String code;
    public final String idToken;
    public final String mail;
    public final String nick;
    public final String mailLoginUserId;

    public ShowPlatformDialogTask(AccountBindDialog fragment, LoginType platform, String bindType, String code, String idToken, String mail, String nick, String mailLoginUserId) {
        this.fragment = fragment;
        this.platform = platform;
        this.bindType = bindType;
        this.code = code;
        this.idToken = idToken;
        this.mail = mail;
        this.nick = nick;
        this.mailLoginUserId = mailLoginUserId;
    }

    @Override
    public final void run() {
        AccountBindDialog accountBindDialog = this.fragment;
        FragmentActivity requireActivity = accountBindDialog.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        FragmentManager requireActivity2 = accountBindDialog.requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "getSupportFragmentManager(...)");
        // messageIds and iconIds are indexed by LoginType ordinal, so each needs one entry per
        // platform in declaration order. A shorter list throws IndexOutOfBoundsException.
        List list = accountBindDialog.messageIds;
        LoginType loginType = this.platform;
        String string = accountBindDialog.getString(((Number) list.get(loginType.ordinal())).intValue());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // No bind call happens here; it is wrapped in a BindRequestAction for the confirm page.
        // The launcher's false, null and 24 arguments are passed as given.
        String bindType = this.bindType;
        // Ask for confirmation before sending the bind request
        new DialogLauncher(requireActivity, requireActivity2, new ConfirmDialogPage(string, ((Number) accountBindDialog.iconIds.get(loginType.ordinal())).intValue(), new BindRequestAction(bindType, this.code, this.idToken, this.mail, this.nick, this.mailLoginUserId, accountBindDialog)), false, null, 24).show();
    }
}
