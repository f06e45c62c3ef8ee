/*
 * Routes taps from the account binding dialog by an integer code fixed at construction, so each
 * instance always runs the same branch of onClick. Branches call back into AccountBindDialog
 * (binding a login type, picking an avatar, finishing login), start SubscribeActivity, or open a
 * DialogLauncher with either a button layout or a message sheet. The sync branches look up pull
 * tasks by name in the Headers registry and pass them to the sheet's action.
 */
package app.account.bind

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import account.user.UserSession
import app.action.ActionLambda
import app.action.LoginType
import app.base.PopButtonPage
import app.click.DismissClickListener as ButtonClickListener
import context.AppContext
import api.ApiClient
import membership.HandoffStates
import app.account.bind.SignOutPopCallback as PopButtonCallback
import app.ruletag.PortMessageTask
import app.ruletag.SheetAction
import app.sheet.MessageSheetPage
import app.ui.dialog.DialogLauncher
import common.BookmarkAdapterHolder as PopConfirmCallback
import app.account.bind.ViewUpdateTask as BindDialogRunnable
import app.account.bind.UserCodeCallback as BindDialogCallback
import com.zennodor.stay.R
import app.compat.Headers
import app.compat.UserSyncTask as STPullTask
import com.zennodor.stay.ui.module.account.SubscribeActivity
import com.zennodor.stay.ui.widget.STPopButtonLayout
import kotlin.jvm.internal.Ref

/**
 * 账号绑定弹窗的点击监听
 */
internal class AccountClickListener(
    private val fragment: AccountBindDialog,
    private val clickListenerCode: Int
    // 用于区分当前点击来源
) : View.OnClickListener {
    /**
     * Codes 0, 1 and 2 bind Apple, Google and mail. Any code outside 0 to 14, negative values
     * included, falls through to the WeChat binding at the end.
     */
    override fun onClick(v: View?) {
        when (clickListenerCode) {
            0 -> fragment.bindAccount(LoginType.APPLE)
            1 -> fragment.bindAccount(LoginType.GOOGLE)
            2 -> fragment.bindAccount(LoginType.MAIL)
            3 -> {
                // The box starts empty and goes to the callback before the launcher exists. It is
                // filled once the launcher is built, so the callback can later reach the dialog it
                // belongs to.
                val dialogRef = Ref.ObjectRef<DialogLauncher>()
                val layout = STPopButtonLayout(fragment.requireActivity())
                layout.setup(
                    fragment.getString(R.string.haxifeidc),
                    null,
                    null,
                    layout.context.getString(R.string.sign_out_action),
                    layout.context.getString(R.string.qxbhxdc),
                    null,
                    PopButtonCallback(fragment, dialogRef)
                )
                val dismissBoundaryDialog = DialogLauncher(
                    fragment.requireActivity(),
                    fragment.requireActivity().supportFragmentManager,
                    PopButtonPage(layout), false, null
                )
                // The box must be filled before show(), so the callback's reference is set by the
                // time any button can be pressed.
                dialogRef.element = dismissBoundaryDialog
                dismissBoundaryDialog.show()
            }
            4 -> {
                val intent = Intent(fragment.requireContext(), SubscribeActivity::class.java)
                fragment.startActivity(intent)
            }
            5 -> {
                fragment.onLoginSucceeded()
            }
            6 -> {
                // Only free-plan users face the points check. Every other plan goes straight to
                // the avatar picker.
                if (UserSession.getInstance().plan == HandoffStates.FREE) {
                    // Reads the private "APP" preferences. Subtracting one tests for at least one
                    // stored point: 1 point gives 0 and passes, 0 points give -1, and a missing
                    // key gives -1 - 1 = -2. Both of the last two take the message branch.
                    if (AppContext.getContext().getSharedPreferences("APP", 0).getLong("POINTS", -1L) - 1L >= 0L) {
                        // The confirm dialog only offers the choice. Its positive button hands off
                        // to DialogClickListener with code 0, and no points are changed in this
                        // method.
                        AlertDialog.Builder(fragment.requireActivity()).setTitle(R.string.pfehc)
                            .setMessage(fragment.getString(R.string.jfmwkdc,
                                fragment.getString(R.string.dndc))
                            )
                            .setNegativeButton(R.string.qxbhxdc, ButtonClickListener(1))
                            .setPositiveButton(R.string.qrckdc, DialogClickListener(fragment, 0))
                            .show()
                    } else {
                        // With no points, only a text message is shown and the picker is never
                        // opened.
                        DialogLauncher(
                            fragment.requireActivity(), fragment.requireActivity().supportFragmentManager,
                            TextMessage(fragment
                                .getString(R.string.dndc)), false, null
                        ).show()
                    }
                } else {
                    fragment.pickAvatar()
                }
            }
            7 -> {
                // This follows the same deferred-reference pattern as code 3, but with a confirm
                // button and PopConfirmCallback handling the choice.
                val dialogRef = Ref.ObjectRef<DialogLauncher>()
                val layout = STPopButtonLayout(fragment.requireActivity())
                layout.setup(
                    fragment.getString(R.string.uxcdc),
                    null,
                    null,
                    fragment.getString(R.string.confirm_action),
                    layout.context.getString(R.string.qxbhxdc),
                    null,
                    PopConfirmCallback(fragment, dialogRef)
                )
                val changeSet = DialogLauncher(
                    fragment.requireActivity(),
                    fragment.requireActivity().supportFragmentManager,
                    PopButtonPage(layout), false, null
                )
                dialogRef.element = changeSet
                changeSet.show()
            }
            8 -> {
                val userCode = fragment.pendingLabel
                // If a non-blank pending label already exists, the view is updated without a
                // request. Null, empty or whitespace-only values trigger a GET to /user/user-code
                // with no parameters, handled by BindDialogCallback and ActionLambda.
                if (userCode != null && !userCode.isBlank()) {
                    // Unlike requireActivity, activity may be null here, so a detached fragment
                    // quietly skips the update.
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.runOnUiThread(BindDialogRunnable(fragment, 1))
                    }
                } else {
                    // 请求用户码
                    ApiClient.get(
                        "/user/user-code", emptyMap<String, Any>(),
                        BindDialogCallback(fragment, 0),
                        ActionLambda(2, fragment)
                    )
                }
            }
            9 -> {
                // Opens a message sheet whose action is SheetAction kind 24 on this fragment,
                // passing no pull task.
                DialogLauncher(
                    fragment.requireActivity(), fragment.requireActivity().supportFragmentManager,
                    MessageSheetPage(), true, SheetAction(24, fragment)
                ).show()
            }
            10 -> {
                // The lookup is cast with as, so the name must map to an STPullTask. A missing or
                // differently typed entry makes the cast throw before any dialog opens.
                val userSyncTask = Headers.getInstance().find("app-pull") as STPullTask
                DialogLauncher(
                    fragment.requireActivity(), fragment.requireActivity().supportFragmentManager,
                    MessageSheetPage(),
                    true,
                    SyncPullAction(userSyncTask, fragment, 3)
                ).show()
            }
            11 -> {
                // Works like code 10, but with the opened-tab pull task and kind 0.
                val userSyncTask = Headers.getInstance().find("opened-tab-pull") as STPullTask
                DialogLauncher(
                    fragment.requireActivity(), fragment.requireActivity().supportFragmentManager,
                    MessageSheetPage(),
                    true,
                    SyncPullAction(userSyncTask, fragment, 0)
                ).show()
            }
            12 -> {
                // Works like code 10, but with the bookmark pull task and kind 1.
                val userSyncTask = Headers.getInstance().find("bookmark-pull") as STPullTask
                DialogLauncher(
                    fragment.requireActivity(), fragment.requireActivity().supportFragmentManager,
                    MessageSheetPage(),
                    true,
                    SyncPullAction(userSyncTask, fragment, 1)
                ).show()
            }
            13 -> {
                // Unlike codes 10 to 12, this action is built from the fragment and the task, with
                // no kind number.
                val userSyncTask = Headers.getInstance().find("userscript-pull") as STPullTask
                DialogLauncher(
                    fragment.requireActivity(), fragment.requireActivity().supportFragmentManager,
                    MessageSheetPage(),
                    true,
                    SyncPullAction(fragment, userSyncTask)
                ).show()
            }
            14 -> {
                // All three lookups run before the dialog is built, and any failing cast stops the
                // branch. A single PortMessageTask with kind 3 then receives the three tasks
                // together.
                val filterTask = Headers.getInstance().find("filter-pull") as STPullTask
                val whiteListTask = Headers.getInstance().find("trusted-site-pull") as STPullTask
                val labelTask = Headers.getInstance().find("rule-tag-pull") as STPullTask
                DialogLauncher(
                    fragment.requireActivity(), fragment.requireActivity().supportFragmentManager,
                    MessageSheetPage(),
                    true,
                    PortMessageTask(fragment, filterTask, whiteListTask, labelTask, 3)
                ).show()
            }
            else -> {
                // 调用绑定微信
                fragment.bindAccount(LoginType.WECHAT)
            }
        }
    }
}
