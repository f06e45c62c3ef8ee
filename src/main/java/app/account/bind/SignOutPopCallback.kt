package app.account.bind

import app.ui.dialog.DialogLauncher
import com.zennodor.stay.ui.widget.STPopButtonLayout
import app.adapter.PopButtonCallback
import kotlin.jvm.internal.Ref

/**
 * Buttons of the account screen's "Sign out of this account?" popup: the confirm button closes the
 * popup and signs out (AccountBindDialog.onLoginSucceeded: guest session, login screen); cancel and
 * dismissal only close the popup held in [popupStack].
 */
class SignOutPopCallback(
    val fragment: AccountBindDialog,
    val popupStack: Ref.ObjectRef<DialogLauncher>
) : PopButtonCallback {

    override fun onPrepare(layout: STPopButtonLayout) {
    }

    override fun onFirstAction(layout: STPopButtonLayout) {
        popupStack.element?.dismiss()
        fragment.onLoginSucceeded()
    }

    override fun onSecondAction(layout: STPopButtonLayout) {
    }

    override fun onDismiss() {
        popupStack.element?.dismiss()
    }
}
