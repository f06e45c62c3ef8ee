/*
 * Shows the account screen as a bottom sheet and lets a signed-in user change their avatar and
 * link or unlink WeChat, Apple, Google and mail sign-ins. onCreate picks the theme and fills the
 * per-platform string and icon ids. onCreateView finds every required view, builds the binding and
 * then sets up the layout for one of three cases: signed-in, signed-in after an account switch, or
 * guest/logged-out. Row clicks end up in bindAccount, which either asks to confirm an unlink or
 * records the pending bind in LoginHelper and starts the platform's login flow. A new avatar goes
 * from the picker through a UCrop crop in onActivityResult and is then uploaded, or points are
 * consumed first. Dismissing the sheet finishes the hosting AccountActivity.
 */
package app.account.bind

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zennodor.stay.R
import com.zennodor.stay.ui.modal.ModalNavigationLayout
import com.zennodor.stay.ui.module.account.AccountActivity
import com.zennodor.stay.ui.module.login.LoginMailActivity
import com.zennodor.stay.ui.module.login.LoginStartActivity
import com.zennodor.stay.ui.module.login.LoginWebActivity
import com.zennodor.stay.util.Event
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import app.action.ActionLambda
import app.action.AuthEventCollector
import app.action.ExtensionFiles
import app.action.LoginHelper
import app.action.LoginType
import app.browser.tab.ResultCallback
import app.callbacks.ErrorLoggingLambda
import app.click.DismissClickListener as CancelClickListener
import app.click.DialogActionListener as ConfirmClickListener
import app.compat.SyncFailureHandler
import app.databinding.FragmentAccountBindBinding
import app.storage.DatabaseProvider
import app.handler.CallbackHandler
import membership.HandoffStates
import host.HostLifecycleOwner
import api.ApiClient
import app.settings.ConfigDao
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialogFragment
import app.util.PathUtils as StringFormat
import app.ui.dialog.ChoicePage
import app.ui.dialog.DialogLauncher
import app.ui.settings.DismissResult
import app.ui.settings.ResultHost
import app.web.EventBus
import app.web.ViewUtils
import account.user.UserSession
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class AccountBindDialog @JvmOverloads constructor(
    val avatarUrl: String? = null
) : BaseSheetDialogFragment() {
    /**
     * Assigned only in onCreateView, after every required child view has been found. Reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAccountBindBinding
    @JvmField
    var boundItems: List<Map<String, Any?>>? = null
    /**
     * A val fixed at true, so the check in onDismiss always passes and every dismissal finishes
     * the host activity.
     */
    val finishOnDismiss = true
    var selectedBindType = ""
    /**
     * One flag per LoginType ordinal (0 WeChat, 1 Apple, 2 Google, 3 mail). A true flag makes
     * bindAccount show the unlink confirmation instead of starting a login flow. All four start
     * false, so until something sets a slot, every bindAccount call starts a flow.
     */
    @JvmField
    var bindEnabled: MutableList<Boolean> = arrayListOf(false, false, false, false)
    /**
     * One label slot per LoginType ordinal, in the same order as bindEnabled. All four start null.
     */
    @JvmField
    var bindLabels: MutableList<String?> = arrayListOf(null, null, null, null)
    @JvmField
    var pendingLabel: String? = null
    /**
     * String resource ids indexed by LoginType ordinal. They stay 0 until onCreate fills them.
     * bindAccount passes the entry to getString, so reaching the confirmation before onCreate
     * would look up resource id 0 and fail.
     */
    @JvmField
    val messageIds: ArrayList<Int> = arrayListOf(0, 0, 0, 0)
    /**
     * Drawable ids indexed the same way as messageIds (WeChat, Apple, Google, mail). They are also
     * filled in onCreate and are 0 before it.
     */
    @JvmField
    val iconIds: ArrayList<Int> = arrayListOf(0, 0, 0, 0)

    // Let both the host window and the dialog resize for the soft keyboard
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is not attached. The host window gets the mode
        // before super.onCreateDialog builds the dialog; the dialog's own window gets the same
        // value afterwards.
        val window = requireActivity().window
        if (window != null) {
            window.setSoftInputMode(16)
        }
        val currentDialog: Dialog? = super.onCreateDialog(savedInstanceState)
        if (currentDialog != null) {
            val dialogWindow = currentDialog.window
            if (dialogWindow != null) {
                dialogWindow.setSoftInputMode(16)
            }
        }
        // The non-null assertion throws NullPointerException if the base class ever returns no
        // dialog.
        return currentDialog!!
    }

    /**
     * Opens a ChoicePage through DialogLauncher over the host activity's fragment manager. The
     * page's callback is a UserCodeCallback tied to this fragment with the integer 3. Both the
     * activity and its fragment manager come from requireActivity, so the fragment must be
     * attached.
     */
    fun pickAvatar() {
        val hostActivity = requireActivity()
        val supportFragmentManager = requireActivity().supportFragmentManager
        val callback = UserCodeCallback(this, 3)
        val page = ChoicePage(callback)
        DialogLauncher(hostActivity, supportFragmentManager, page, false, null).show()
    }

    /**
     * Takes one of two paths, chosen by the flag for loginType.ordinal. Example: with
     * bindEnabled[0] true, a WeChat click shows a dialog whose message is
     * account_bind_unbind_confirm formatted with getString(messageIds[0]), the WeChat label, and
     * nothing else happens until the user answers. With the flag false, the method stores the
     * pending bind in LoginHelper and launches the flow for that ordinal.
     */
    fun bindAccount(loginType: LoginType) {
        if (bindEnabled[loginType.ordinal]) {
            // Cancel goes to a DismissClickListener built with 2. Confirm goes to a
            // DialogActionListener that holds this fragment, the integer 1 and the loginType, so
            // the confirm handler receives the platform being unlinked.
            AlertDialog.Builder(requireContext()).setTitle(R.string.account_account_bind_unbindTips3).setMessage(getString(R.string.account_bind_unbind_confirm, getString(messageIds[loginType.ordinal]))).setNegativeButton(R.string.account_common_cancel, CancelClickListener(2)).setPositiveButton(R.string.account_common_confirm, ConfirmClickListener(this, 1, loginType)).show()
            // Returning here keeps an unlink request from touching LoginHelper's shared state or
            // starting any login screen.
            return
        }
        val activity = requireActivity()
        val bindingHolder = PlatformBindingHolder(this, loginType)
        // Both fields are static on LoginHelper and are set before any flow starts. A second
        // bindAccount call made before the first flow finishes replaces the first call's type and
        // holder.
        LoginHelper.defaultLoginType = loginType
        LoginHelper.pendingRequest = bindingHolder
        // The branch numbers follow the same ordinal order as messageIds and iconIds: WeChat,
        // Apple, Google, mail.
        when (loginType.ordinal) {
            0 -> {
                // The same app id is used both to create the API object and to register it.
                // isWXAppInstalled then decides between the native WeChat request and the web
                // fallback.
                val iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                iwxapi.registerApp("YOUR_WECHAT_APP_ID")
                if (iwxapi.isWXAppInstalled) {
                    // The cast requires the host activity to be a HostLifecycleOwner; any other
                    // activity throws ClassCastException here. The collector runs in that
                    // activity's lifecycleScope, so it is cancelled when the activity is
                    // destroyed. It is launched before sendReq.
                    val hostActivity = activity as HostLifecycleOwner
                    hostActivity.lifecycleScope.launch(block = AuthEventCollector(hostActivity))
                    val req = SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        // The state string is built from the current time in milliseconds and
                        // "ST", so each request gets a different value.
                        state = StringFormat.concat(System.currentTimeMillis(), "ST")
                    }
                    iwxapi.sendReq(req)
                } else {
                    // Without the WeChat app installed, the bind goes through the web login page
                    // with type "wechat_web" and the IS_BIND extra set to true.
                    val intent = Intent(activity, LoginWebActivity::class.java).apply {
                        putExtra("LOGIN_TYPE", "wechat_web")
                        putExtra("IS_BIND", true)
                    }
                    activity.startActivity(intent)
                }
            }
            1 -> {
                // Apple always uses the web login page; this code has no native path for it.
                val intent = Intent(activity, LoginWebActivity::class.java).apply {
                    putExtra("LOGIN_TYPE", "apple_web")
                    putExtra("IS_BIND", true)
                }
                activity.startActivity(intent)
            }
            2 -> {
                // Google also opens LoginWebActivity, with the LOGIN_TYPE value "google_app" and
                // IS_BIND true.
                val intent = Intent(activity, LoginWebActivity::class.java).apply {
                    putExtra("LOGIN_TYPE", "google_app")
                    putExtra("IS_BIND", true)
                }
                activity.startActivity(intent)
            }
            3 -> {
                // Mail opens LoginMailActivity with no extras, so unlike the web flows it carries
                // no IS_BIND flag. The pending holder stored in LoginHelper is the only bind
                // context it has.
                activity.startActivity(Intent(activity, LoginMailActivity::class.java))
            }
            else -> {
                // Any other ordinal starts no screen and goes straight to LoginHelper.finishLogin
                // with false, nulls and 31.
                LoginHelper.finishLogin("", false, null, null, null, 31)
            }
        }
    }

    // Closes the hosting account screen without a transition animation
    fun finishWithResult(intent: Intent, result: DismissResult) {
        // The host must be an AccountActivity. A detached fragment fails at the non-null
        // assertion, and a host of another type fails the cast.
        val host = activity as ResultHost?
        val accountActivity = host!! as AccountActivity
        accountActivity.overridePendingTransition(0, 0)
        accountActivity.finish()
    }

    /**
     * The order matters: the session is logged out and switched to a guest session before
     * UserDidLogin is posted, so observers of the event already see the guest state.
     * LoginStartActivity is then started and the account screen is finished.
     */
    fun onLoginSucceeded() {
        UserSession.getInstance().logout()
        UserSession.getInstance().loginAsGuest()
        EventBus.post(Event.UserDidLogin.INSTANCE)
        val intent = Intent(requireContext(), LoginStartActivity::class.java).apply {
            // Assigning flags replaces any flags on the intent with this single value instead of
            // adding to them.
            flags = 268435456
        }
        startActivity(intent)
        finishWithResult(Intent(), DismissResult.OK)
    }

    /**
     * Requests /user/getBindList with an empty parameter map. It passes a UserCodeCallback tied to
     * this fragment with 2 and an ErrorLoggingLambda with 8. It is called from onCreateView only
     * for signed-in, non-guest users who have not switched accounts.
     */
    fun fetchBindList() {
        ApiClient.request("/user/getBindList", emptyMap<String, Any>(), UserCodeCallback(this, 2), ErrorLoggingLambda(8))
    }

    /**
     * Handles two request codes, and each needs resultCode -1 and non-null data. Code 1001 starts
     * a crop of the chosen image. Code 69 takes the cropped file and sends it to the server. Any
     * other combination falls through with no effect beyond the base call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == -1 && data != null) {
            val uri = data.data
            if (uri != null) {
                // The output name is the current time in milliseconds plus ".jpg", for example
                // 1700000000000.jpg in the app cache directory. Each crop therefore gets a new
                // file instead of overwriting an earlier one.
                val file = File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
                val fromFile = Uri.fromFile(file)
                val aspectRatioOption = UCrop.Options()
                // The first argument 0 makes the first listed ratio, 1:1, the default choice. The
                // 0:0 entry is labelled with UCrop's "original" string, upper-cased with
                // Locale.ROOT so the result does not depend on the device's locale rules.
                aspectRatioOption.setAspectRatioOptions(0, AspectRatio(null, 1.0f, 1.0f), AspectRatio(null, 3.0f, 4.0f), AspectRatio(getString(com.yalantis.ucrop.R.string.ucrop_label_original).uppercase(Locale.ROOT), 0.0f, 0.0f), AspectRatio(null, 3.0f, 2.0f), AspectRatio(null, 16.0f, 9.0f))
                val context = requireContext()
                aspectRatioOption.setActiveControlsWidgetColor(ViewUtils.getAccentColor(context))
                // The result is capped at 100dp in both width and height, each converted through
                // ViewUtils.dpToPx. The crop controls use the theme's accent colour set just
                // above.
                val options = UCrop.of(uri, fromFile).withMaxResultSize(ViewUtils.dpToPx(100), ViewUtils.dpToPx(100)).withOptions(aspectRatioOption)
                // Passing this fragment as well as the activity makes UCrop start the crop through
                // the fragment, so its result comes back to this onActivityResult.
                options.start(requireActivity(), this)
            }
        } else if (requestCode == 69 && resultCode == -1 && data != null) {
            // getOutput gives the cropped image's Uri, or null if the result has none; a null
            // result skips the upload.
            val output = UCrop.getOutput(data)
            if (output != null) {
                val file = DatabaseProvider.toFile(output)
                try {
                    // Users on the DEFAULT plan first go through /point/consume for one point. The
                    // SyncFailureHandler holding the cropped file is passed to both the
                    // CallbackHandler and the ActionLambda. Users on any other plan upload
                    // straight away with no point request.
                    if (UserSession.getInstance().plan == HandoffStates.DEFAULT) {
                        val failureHandler = SyncFailureHandler(file, 2, this)
                        // consume_points is sent as a Long (1L), not an Int.
                        ApiClient.request("/point/consume", mapOf(Pair<String, Any>("consume_points", 1L)), CallbackHandler(2, failureHandler), ActionLambda(0, failureHandler))
                    } else {
                        // The whole file is read into memory and Base64-encoded with NO_WRAP, so
                        // the value sent has no line breaks in it.
                        val encodedImage = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                        // The upload response goes to a UserCodeCallback tied to this fragment
                        // with 1, and errors go to an ErrorLoggingLambda with 9.
                        ApiClient.request("/user/upload-head-pic", mapOf(Pair<String, Any>("image", encodedImage)), UserCodeCallback(this, 1), ErrorLoggingLambda(9))
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Sets the theme first, because setStyle has to run before super.onCreate and before the
     * dialog is built. It then fills messageIds and iconIds, which bindAccount relies on.
     */
    public override fun onCreate(bundle: Bundle?) {
        val themes = ExtensionFiles.themeStyleIds
        // ExtensionFiles.themeIndex is shared and uses -1 to mean "not loaded yet". Only the first
        // instance that sees -1 reads the setting store; later instances reuse the cached value.
        var themeIndex = ExtensionFiles.themeIndex
        // The theme index is read from the stored settings the first time it is needed
        if (themeIndex == -1) {
            val database = DatabaseProvider.settingStore()
            // The value is read for the current session's user id under "Item_Theme_Id". The store
            // is closed right after this single read.
            ExtensionFiles.themeIndex = ConfigDao(database).getInt(UserSession.getInstance().userId, "Item_Theme_Id")
            database.close()
            // A stored value of -1 is also treated as unset. Example: if nothing was saved, the
            // read gives -1, the index becomes 0 and themes[0] is used.
            if (ExtensionFiles.themeIndex == -1) {
                ExtensionFiles.themeIndex = 0
            }
            themeIndex = ExtensionFiles.themeIndex
        }
        // An index outside themeStyleIds fails at this lookup.
        val themeRes = themes[themeIndex]
        // Only the theme argument varies here; the style argument is always 0.
        setStyle(0, themeRes)
        super.onCreate(bundle)
        // Slots 0 to 3 are WeChat, Apple, Google and mail, matching the branches in bindAccount.
        messageIds.set(0, R.string.account_bind_wechat)
        messageIds.set(1, R.string.account_bind_apple)
        messageIds.set(2, R.string.account_bind_google)
        messageIds.set(3, R.string.account_bind_mail)
        iconIds.set(0, R.drawable.icon_account_wechat)
        iconIds.set(1, R.drawable.icon_account_apple)
        iconIds.set(2, R.drawable.icon_account_google)
        iconIds.set(3, R.drawable.icon_account_mail)
    }

    /**
     * Builds the sheet in three stages. First every required child view is located. Then the
     * binding is created and the shared header is set up (title, close callback, initial,
     * nickname). Finally the layout is set up for the user's state. The inflater comes from
     * getLayoutInflater() rather than the parameter, and attachToRoot is false so the framework
     * attaches the view.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflater = getLayoutInflater()
        val view = layoutInflater.inflate(R.layout.fragment_account_bind, container, false)
        // Every required child is looked up in turn; the id last tried names the missing view
        var missingId = R.id.avatar
        // Before each lookup, missingId is set to the id about to be tried. When a lookup returns
        // null, control falls through all the closing braces to the throw at the end with that id.
        val avatar = android.support.v4.media.session.b_2.n(view, R.id.avatar) as ShapeableImageView?
        if (avatar != null) {
            missingId = R.id.avatar_edit_icon
            val avatarEditIcon = android.support.v4.media.session.b_2.n(view, R.id.avatar_edit_icon) as ImageView?
            if (avatarEditIcon != null) {
                missingId = R.id.bind_section
                val bindSection = android.support.v4.media.session.b_2.n(view, R.id.bind_section) as LinearLayout?
                if (bindSection != null) {
                    missingId = R.id.account_section
                    val accountSection = android.support.v4.media.session.b_2.n(view, R.id.account_section) as LinearLayout?
                    if (accountSection != null) {
                        missingId = R.id.detail_section
                        val detailSection = android.support.v4.media.session.b_2.n(view, R.id.detail_section) as LinearLayout?
                        if (detailSection != null) {
                            missingId = R.id.info_section
                            // info_section must be present, but it is only checked and is not
                            // passed into the binding.
                            if ((android.support.v4.media.session.b_2.n(view, R.id.info_section) as LinearLayout?) != null) {
                                missingId = R.id.action_section
                                val actionSection = android.support.v4.media.session.b_2.n(view, R.id.action_section) as LinearLayout?
                                if (actionSection != null) {
                                    missingId = R.id.extra_section
                                    val extraSection = android.support.v4.media.session.b_2.n(view, R.id.extra_section) as LinearLayout?
                                    if (extraSection != null) {
                                        missingId = R.id.nav
                                        val navigation = android.support.v4.media.session.b_2.n(view, R.id.nav) as ModalNavigationLayout?
                                        if (navigation != null) {
                                            missingId = R.id.apple_row
                                            val appleRow = android.support.v4.media.session.b_2.n(view, R.id.apple_row) as RelativeLayout?
                                            if (appleRow != null) {
                                                missingId = R.id.google_row
                                                val googleRow = android.support.v4.media.session.b_2.n(view, R.id.google_row) as RelativeLayout?
                                                if (googleRow != null) {
                                                    missingId = R.id.mail_row
                                                    val mailRow = android.support.v4.media.session.b_2.n(view, R.id.mail_row) as RelativeLayout?
                                                    if (mailRow != null) {
                                                        missingId = R.id.profile_row
                                                        val profileRow = android.support.v4.media.session.b_2.n(view, R.id.profile_row) as RelativeLayout?
                                                        if (profileRow != null) {
                                                            missingId = R.id.wechat_row
                                                            val wechatRow = android.support.v4.media.session.b_2.n(view, R.id.wechat_row) as RelativeLayout?
                                                            if (wechatRow != null) {
                                                                missingId = R.id.header_label
                                                                val headerLabel = android.support.v4.media.session.b_2.n(view, R.id.header_label) as TextView?
                                                                if (headerLabel != null) {
                                                                    missingId = R.id.account_action_button
                                                                    val accountActionButton = android.support.v4.media.session.b_2.n(view, R.id.account_action_button) as TextView?
                                                                    if (accountActionButton != null) {
                                                                        missingId = R.id.bind_label
                                                                        val bindLabel = android.support.v4.media.session.b_2.n(view, R.id.bind_label) as TextView?
                                                                        if (bindLabel != null) {
                                                                            missingId = R.id.initial
                                                                            val initial = android.support.v4.media.session.b_2.n(view, R.id.initial) as TextView?
                                                                            if (initial != null) {
                                                                                missingId = R.id.name_label
                                                                                val nameLabel = android.support.v4.media.session.b_2.n(view, R.id.name_label) as TextView?
                                                                                if (nameLabel != null) {
                                                                                    missingId = R.id.name_text
                                                                                    val nickname = android.support.v4.media.session.b_2.n(view, R.id.name_text) as TextView?
                                                                                    if (nickname != null) {
                                                                                        missingId = R.id.first_menu_item
                                                                                        val firstMenuItem = android.support.v4.media.session.b_2.n(view, R.id.first_menu_item) as TextView?
                                                                                        if (firstMenuItem != null) {
                                                                                            missingId = R.id.second_menu_item
                                                                                            val secondMenuItem = android.support.v4.media.session.b_2.n(view, R.id.second_menu_item) as TextView?
                                                                                            if (secondMenuItem != null) {
                                                                                                missingId = R.id.third_menu_item
                                                                                                val thirdMenuItem = android.support.v4.media.session.b_2.n(view, R.id.third_menu_item) as TextView?
                                                                                                if (thirdMenuItem != null) {
                                                                                                    missingId = R.id.fourth_menu_item
                                                                                                    val fourthMenuItem = android.support.v4.media.session.b_2.n(view, R.id.fourth_menu_item) as TextView?
                                                                                                    if (fourthMenuItem != null) {
                                                                                                        missingId = R.id.fifth_menu_item
                                                                                                        val fifthMenuItem = android.support.v4.media.session.b_2.n(view, R.id.fifth_menu_item) as TextView?
                                                                                                        if (fifthMenuItem != null) {
                                                                                                            missingId = R.id.subtitle
                                                                                                            val subtitle = android.support.v4.media.session.b_2.n(view, R.id.subtitle) as TextView?
                                                                                                            if (subtitle != null) {
                                                                                                                missingId = R.id.bind_button
                                                                                                                val bindButton = android.support.v4.media.session.b_2.n(view, R.id.bind_button) as TextView?
                                                                                                                if (bindButton != null) {
                                                                                                                    missingId = R.id.primary_link
                                                                                                                    val primaryLink = android.support.v4.media.session.b_2.n(view, R.id.primary_link) as TextView?
                                                                                                                    if (primaryLink != null) {
                                                                                                                        missingId = R.id.secondary_link
                                                                                                                        val secondaryLink = android.support.v4.media.session.b_2.n(view, R.id.secondary_link) as TextView?
                                                                                                                        if (secondaryLink != null) {
                                                                                                                            missingId = R.id.footer_label
                                                                                                                            val footerLabel = android.support.v4.media.session.b_2.n(view, R.id.footer_label) as TextView?
                                                                                                                            if (footerLabel != null) {
                                                                                                                                missingId = R.id.divider
                                                                                                                                val divider = android.support.v4.media.session.b_2.n<View>(view, R.id.divider)
                                                                                                                                if (divider != null) {
                                                                                                                                    // The inflated root must be a ScrollView, or this
                                                                                                                                    // cast throws. The arguments follow the binding
                                                                                                                                    // constructor's order, and info_section is not among
                                                                                                                                    // them.
                                                                                                                                    binding = FragmentAccountBindBinding(view as ScrollView,
                                                                                                                                        avatar,
                                                                                                                                        avatarEditIcon,
                                                                                                                                        bindSection,
                                                                                                                                        accountSection,
                                                                                                                                        detailSection,
                                                                                                                                        actionSection,
                                                                                                                                        extraSection,
                                                                                                                                        navigation,
                                                                                                                                        appleRow,
                                                                                                                                        googleRow,
                                                                                                                                        mailRow,
                                                                                                                                        profileRow,
                                                                                                                                        wechatRow,
                                                                                                                                        headerLabel,
                                                                                                                                        accountActionButton,
                                                                                                                                        bindLabel,
                                                                                                                                        initial,
                                                                                                                                        nameLabel,
                                                                                                                                        nickname,
                                                                                                                                        firstMenuItem,
                                                                                                                                        secondMenuItem,
                                                                                                                                        thirdMenuItem,
                                                                                                                                        fourthMenuItem,
                                                                                                                                        fifthMenuItem,
                                                                                                                                        subtitle,
                                                                                                                                        bindButton,
                                                                                                                                        primaryLink,
                                                                                                                                        secondaryLink,
                                                                                                                                        footerLabel,
                                                                                                                                        divider)
                                                                                                                                    // Both the title and the close callback go on the
                                                                                                                                    // navigation layout. The ResultCallback is tied to
                                                                                                                                    // this fragment with 16 and passed as a
                                                                                                                                    // ValueCallback<Boolean>.
                                                                                                                                    navigation.setTitle(getString(R.string.action_my_personalinfo))
                                                                                                                                    val closeCallback = ResultCallback(this, 16)
                                                                                                                                    binding.navigation.setOnCloseCallback(closeCallback as android.webkit.ValueCallback<Boolean>)

                                                                                                                                    val nick = UserSession.getInstance().nick
                                                                                                                                    // A null nickname gives a null character and null
                                                                                                                                    // text. Otherwise the Char that b8.l_2.U returns for
                                                                                                                                    // the nickname is upper-cased with Locale.ROOT.
                                                                                                                                    // Example: a non-null 'a' shows as "A".
                                                                                                                                    val character: Char? = if (nick != null) b8.l_2.U(nick) else null
                                                                                                                                    val initialText: String? = if (nick != null && character != null) {
                                                                                                                                        character.toString().uppercase(Locale.ROOT)
                                                                                                                                    } else null
                                                                                                                                    binding.initial.setText(initialText)
                                                                                                                                    val currentNick = UserSession.getInstance().nick
                                                                                                                                    binding.nickname.setText(currentNick)
                                                                                                                                    // The bind button and subtitle get click handlers in
                                                                                                                                    // every state, including guest. All the other
                                                                                                                                    // AccountClickListener instances below are attached
                                                                                                                                    // only for signed-in, non-guest users.
                                                                                                                                    val bindButtonListener = AccountClickListener(this, 4)
                                                                                                                                    binding.bindButton.setOnClickListener(bindButtonListener)
                                                                                                                                    val subtitleListener = AccountClickListener(this, 5)
                                                                                                                                    binding.subtitle.setOnClickListener(subtitleListener)

                                                                                                                                    // Needs both a logged-in session and a non-guest
                                                                                                                                    // one; a guest counts as the logged-out case in the
                                                                                                                                    // else branch.
                                                                                                                                    if (UserSession.getInstance().isLoggedIn() && !UserSession.getInstance().isGuest()) {
                                                                                                                                        // Users on any plan other than DEFAULT get the
                                                                                                                                        // primary-coloured initial on the orange round
                                                                                                                                        // background, and the bind button shows the
                                                                                                                                        // account_bind_see_swear text.
                                                                                                                                        if (UserSession.getInstance().plan != HandoffStates.DEFAULT) {
                                                                                                                                            binding.initial.setTextColor(resources.getColor(R.color.colorPrimary))
                                                                                                                                            binding.initial.setBackgroundResource(R.drawable.edge_orange_round)
                                                                                                                                            binding.bindButton.setText(getString(R.string.account_bind_see_swear))
                                                                                                                                        }

                                                                                                                                        val avatarListener = AccountClickListener(this, 6)
                                                                                                                                        binding.avatar.setOnClickListener(avatarListener)

                                                                                                                                        // avatarUrl comes from the constructor and is loaded
                                                                                                                                        // as it is, even when it is null.
                                                                                                                                        val avatarRequest = Glide.with(this).load(avatarUrl)
                                                                                                                                        avatarRequest.into(binding.avatar)
                                                                                                                                        val headImage = UserSession.getInstance().headImage
                                                                                                                                        // The session's headImage is preloaded only when it
                                                                                                                                        // is non-blank and differs from avatarUrl. Its
                                                                                                                                        // result goes to an ImageLoadTarget tied to this
                                                                                                                                        // fragment with 0.
                                                                                                                                        if (headImage != null && !headImage.isBlank() && avatarUrl != UserSession.getInstance().headImage) {
                                                                                                                                            Glide.with(this).load(UserSession.getInstance().headImage).listener(ImageLoadTarget(this, 0) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>).preload()
                                                                                                                                        }

                                                                                                                                        val profileRowListener = AccountClickListener(this, 7)
                                                                                                                                        binding.profileRow.setOnClickListener(profileRowListener)

                                                                                                                                        val secondaryLinkListener = AccountClickListener(this, 8)
                                                                                                                                        binding.secondaryLink.setOnClickListener(secondaryLinkListener)

                                                                                                                                        val primaryLinkListener = AccountClickListener(this, 9)
                                                                                                                                        binding.primaryLink.setOnClickListener(primaryLinkListener)

                                                                                                                                        // The five menu items get listener codes 10, 12, 14,
                                                                                                                                        // 13 and 11 for first through fifth.
                                                                                                                                        val firstMenuListener = AccountClickListener(this, 10)
                                                                                                                                        binding.firstMenuItem.setOnClickListener(firstMenuListener)

                                                                                                                                        val fifthMenuListener = AccountClickListener(this, 11)
                                                                                                                                        binding.fifthMenuItem.setOnClickListener(fifthMenuListener)

                                                                                                                                        val secondMenuListener = AccountClickListener(this, 12)
                                                                                                                                        binding.secondMenuItem.setOnClickListener(secondMenuListener)

                                                                                                                                        val fourthMenuListener = AccountClickListener(this, 13)
                                                                                                                                        binding.fourthMenuItem.setOnClickListener(fourthMenuListener)

                                                                                                                                        val thirdMenuListener = AccountClickListener(this, 14)
                                                                                                                                        binding.thirdMenuItem.setOnClickListener(thirdMenuListener)
                                                                                                                                        // Only sessions that have not switched accounts see
                                                                                                                                        // the bind rows and trigger the bind-list request.
                                                                                                                                        // Switched accounts get the whole bind section
                                                                                                                                        // hidden.
                                                                                                                                        if (!UserSession.getInstance().accountSwitched) {
                                                                                                                                            // Hide the row of the platform the user is already signed in with
                                                                                                                                            val wechatVisibility = if (b8.l_2.Q(UserSession.getInstance().userType, "wechat", false)) 8 else 0
                                                                                                                                            // Each row gets visibility 8 when b8.l_2.Q matches
                                                                                                                                            // the session's userType against that row's platform
                                                                                                                                            // name with false, and 0 otherwise. The four checks
                                                                                                                                            // are independent.
                                                                                                                                            binding.wechatRow.setVisibility(wechatVisibility)

                                                                                                                                            val appleVisibility = if (b8.l_2.Q(UserSession.getInstance().userType, "apple", false)) 8 else 0
                                                                                                                                            binding.appleRow.visibility = appleVisibility

                                                                                                                                            val googleVisibility = if (b8.l_2.Q(UserSession.getInstance().userType, "google", false)) 8 else 0
                                                                                                                                            binding.googleRow.setVisibility(googleVisibility)

                                                                                                                                            val mailVisibility = if (b8.l_2.Q(UserSession.getInstance().userType, "mail", false)) 8 else 0
                                                                                                                                            binding.mailRow.setVisibility(mailVisibility)

                                                                                                                                            // Runs every time this branch builds the view, so
                                                                                                                                            // each recreation of the view sends a new bind-list
                                                                                                                                            // request.
                                                                                                                                            fetchBindList()

                                                                                                                                            // Row listener codes are 15 for WeChat and 0, 1 and
                                                                                                                                            // 2 for Apple, Google and mail.
                                                                                                                                            val wechatListener = AccountClickListener(this, 15)
                                                                                                                                            binding.wechatRow.setOnClickListener(wechatListener)

                                                                                                                                            val appleListener = AccountClickListener(this, 0)
                                                                                                                                            binding.appleRow.setOnClickListener(appleListener)

                                                                                                                                            val googleListener = AccountClickListener(this, 1)
                                                                                                                                            binding.googleRow.setOnClickListener(googleListener)

                                                                                                                                            val mailListener = AccountClickListener(this, 2)
                                                                                                                                            binding.mailRow.setOnClickListener(mailListener)

                                                                                                                                        } else {
                                                                                                                                            // No rows are set up and fetchBindList is not called
                                                                                                                                            // in this case.
                                                                                                                                            binding.bindSection.setVisibility(8)
                                                                                                                                        }

                                                                                                                                        // Runs for every signed-in, non-guest user, whether
                                                                                                                                        // or not they switched accounts.
                                                                                                                                        val accountActionListener = AccountClickListener(this, 3)
                                                                                                                                        binding.accountActionButton.setOnClickListener(accountActionListener)

                                                                                                                                    } else {
                                                                                                                                        // In the guest or logged-out layout, everything
                                                                                                                                        // except the header is hidden and the subtitle shows
                                                                                                                                        // login_for_free_tips. The subtitle keeps the click
                                                                                                                                        // listener set above.
                                                                                                                                        binding.avatar.setVisibility(8)
                                                                                                                                        binding.avatarEditIcon.setVisibility(8)
                                                                                                                                        binding.divider.setVisibility(8)
                                                                                                                                        binding.subtitle.setText(getString(R.string.login_for_free_tips))
                                                                                                                                        binding.extraSection.setVisibility(8)
                                                                                                                                        binding.actionSection.setVisibility(8)
                                                                                                                                        binding.detailSection.setVisibility(8)
                                                                                                                                        binding.bindSection.visibility = 8
                                                                                                                                        binding.accountSection.setVisibility(8)
                                                                                                                                    }

                                                                                                                                    // When the dialog is a BottomSheetDialog, its peek
                                                                                                                                    // height comes from ViewUtils.getPeekHeight for the
                                                                                                                                    // host activity. Any other dialog type keeps its
                                                                                                                                    // default behaviour.
                                                                                                                                    val sheetDialog = dialog as? BottomSheetDialog
                                                                                                                                    if (sheetDialog != null) {
                                                                                                                                        val behavior: BottomSheetBehavior<*>? = sheetDialog.behavior
                                                                                                                                        if (behavior != null) {
                                                                                                                                            val hostActivity = requireActivity()
                                                                                                                                            behavior.setPeekHeight(ViewUtils.getPeekHeight(hostActivity))
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    // Returned only after every required view was found
                                                                                                                                    // and the layout was set up.
                                                                                                                                    return binding.root
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName gives the
        // "package:type/entry" name of that id, and the NullPointerException message carries it.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    /**
     * Since finishOnDismiss is fixed at true, every dismissal, for any reason, finishes the
     * hosting AccountActivity through finishWithResult with DismissResult.BACK.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (finishOnDismiss) {
            finishWithResult(Intent(), DismissResult.BACK)
        }
    }

    /**
     * The key listener is set again on every resume and replaces any listener set before. The
     * non-null assertion needs the dialog to exist by the time onResume runs.
     */
    override fun onResume() {
        super.onResume()
        val currentDialog = this.dialog
        currentDialog!!.setOnKeyListener(BackKeyListener(this))
    }

}
