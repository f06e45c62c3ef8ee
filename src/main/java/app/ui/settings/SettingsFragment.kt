/*
 * Builds and fills the settings screen. createBinding inflates the layout and checks every
 * required view before wrapping them in a SettingsBinding. initViews then attaches listeners to
 * the rows and switches and starts four event collectors. Each time the screen resumes, onResume
 * settles a pending point task, prompts four named pull tasks, and calls refreshRows, which reads
 * counts, search engines, the selected user agent and config values from several stores into the
 * rows. The point-task fields are the only state carried between calls, and onResume reads and
 * resets them.
 */
package app.ui.settings

import com.zennodor.stay.R
import account.user.UserSession
import android.support.v4.media.c_2
import android.support.v4.media.session.b_2
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import membership.HandoffStates
import app.browser.tab.SwitchCheckListener
import app.callbacks.DownloadEventHandler
import app.callbacks.ErrorLoggingLambda
import app.click.ConfigurableLambda
import app.util.FlagUtil
import app.settings.SearchEngine
import app.compat.Headers
import app.compat.UserSyncTask
import app.storage.DatabaseProvider
import app.databinding.SettingsBinding
import app.download.DownloadRepository
import app.extension.ExtensionDao
import app.filter2.FilterDao
import app.handler.CallbackHandler
import http.HttpClient
import api.ApiClient
import app.settings.BrowserUaDao
import app.settings.ConfigDao
import app.settings.SearchEngineDao
import base.BaseFragment
import androidx.viewbinding.ViewBinding
import app.userscript.UserScriptDao
import app.web.EventBus
import app.web.ViewUtils
import com.bumptech.glide.Glide
import com.zennodor.stay.ui.widget.ProView
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * A settings fragment whose rows are all keyed by the current UserSession's userId, so the values
 * shown follow whichever user is signed in when refreshRows runs.
 */
class SettingsFragment : BaseFragment<SettingsBinding>() {
    /**
     * Created lazily on first access rather than when the fragment is constructed.
     */
    @JvmField
    val viewModel: Lazy<Any?> = lazy(ConfigurableLambda(7, this))

    /**
     * The point task's start time in epoch milliseconds, compared with System.currentTimeMillis in
     * onResume; -1, or any value not above 0, means no commit is attempted.
     */
    @JvmField
    var taskStartTime: Long = -1
    /**
     * Parameters of the pending point task; its "uuid" entry becomes the task_id sent on commit.
     * onResume only looks at the task while this is non-null, and it always sets this back to
     * null.
     */
    @JvmField
    var taskParams: Map<String?, Any?>? = null
    /**
     * Details of the pending task; only its "duration" entry is read, as a Number of seconds.
     */
    @JvmField
    var taskDetails: Map<String, Any>? = null

    /**
     * Every row and switch gets its listener here. Row listeners and the handoff listener receive
     * this fragment plus an integer case, while the four preference switches get a
     * PrefToggleListener built from an integer alone.
     */
    override fun initViews() {
        requireBinding().proRow.setOnClickListener(SettingsItemClickListener(this, 13))
        requireBinding().autoClearRow.setOnClickListener(SettingsItemClickListener(this, 2))
        requireBinding().rateRow.setOnClickListener(SettingsItemClickListener(this, 6))
        requireBinding().languageRow.setOnClickListener(SettingsItemClickListener(this, 7))
        requireBinding().pointsRow.setOnClickListener(SettingsItemClickListener(this, 8))
        requireBinding().searchEngineRow.setOnClickListener(SettingsItemClickListener(this, 9))
        requireBinding().feedbackRow.setOnClickListener(SettingsItemClickListener(this, 10))
        requireBinding().userscriptRow.setOnClickListener(SettingsItemClickListener(this, 11))
        requireBinding().extensionRow.setOnClickListener(SettingsItemClickListener(this, 12))
        requireBinding().handoffSwitch.setOnCheckedChangeListener(SwitchCheckListener(3, this))
        requireBinding().miniProgramSwitch.setOnCheckedChangeListener(PrefToggleListener(0))
        requireBinding().backgroundPlaySwitch.setOnCheckedChangeListener(PrefToggleListener(1))
        requireBinding().mediaBarSwitch.setOnCheckedChangeListener(PrefToggleListener(2))
        requireBinding().restoreTabSwitch.setOnCheckedChangeListener(PrefToggleListener(3))
        requireBinding().downloadRow.setOnClickListener(SettingsItemClickListener(this, 14))
        requireBinding().searchSuggestionRow.setOnClickListener(SettingsItemClickListener(this, 15))
        // These two titles are set in code from string resources, replacing whatever text the
        // layout holds.
        requireBinding().userAgentTitle.text = getString(R.string.community_channel_label)
        requireBinding().userAgentRow.setOnClickListener(SettingsItemClickListener(this, 0))
        requireBinding().trustedSiteTitle.text = getString(R.string.community_group_label)
        requireBinding().trustedSiteRow.setOnClickListener(SettingsItemClickListener(this, 1))
        requireBinding().privacyRow.setOnClickListener(SettingsItemClickListener(this, 3))
        requireBinding().contentBlockerRow.setOnClickListener(SettingsItemClickListener(this, 4))
        requireBinding().aboutRow.setOnClickListener(SettingsItemClickListener(this, 5))
        val subscribers: ConcurrentHashMap<*, *> = EventBus.subscribers
        // Each collector runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
        // is destroyed; all four are started on every initViews call.
        lifecycleScope.launch(block = AccountEventCollector(this, null, this))
        lifecycleScope.launch(block = ProEventCollector(this, null, this))
        lifecycleScope.launch(block = PointsEventCollector(this, null, this))
        lifecycleScope.launch(block = SyncEventCollector(this, null, this))
    }

    /**
     * Inflates without attaching to group, then looks up each view by id in a fixed order. The
     * nested ifs stop at the first null result, and control drops to the throw below. Images and
     * plain labels are checked but not kept; only the views handed to SettingsBinding are stored.
     */
    override fun createBinding(group: ViewGroup): ViewBinding {
        val layoutInflater = layoutInflater
        val rootView = layoutInflater.inflate(R.layout.fragment_settings, group, false)
        // i holds the id being looked up, so a missing view can be named in the error below
        var i = R.id.settings_image_1
        if ((b_2.n(rootView, R.id.settings_image_1) as ImageView?) != null) {
            i = R.id.decor_icon
            if ((b_2.n(rootView, R.id.decor_icon) as ImageView?) != null) {
            i = R.id.settings_image_2
            if ((b_2.n(rootView, R.id.settings_image_2) as ImageView?) != null) {
            i = R.id.settings_image_3
            if ((b_2.n(rootView, R.id.settings_image_3) as ImageView?) != null) {
            i = R.id.settings_image_4
            if ((b_2.n(rootView, R.id.settings_image_4) as ImageView?) != null) {
            i = R.id.settings_image_5
            if ((b_2.n(rootView, R.id.settings_image_5) as ImageView?) != null) {
            i = R.id.settings_image_6
            if ((b_2.n(rootView, R.id.settings_image_6) as ImageView?) != null) {
            i = R.id.settings_image_7
            if ((b_2.n(rootView, R.id.settings_image_7) as ImageView?) != null) {
            i = R.id.settings_image_8
            if ((b_2.n(rootView, R.id.settings_image_8) as ImageView?) != null) {
            i = R.id.settings_image_9
            if ((b_2.n(rootView, R.id.settings_image_9) as ImageView?) != null) {
            i = R.id.search_engine_icons
            // From here on, a found view is held in a local, because the SettingsBinding call at
            // the end needs it.
            val searchEngineIcons = b_2.n(rootView, R.id.search_engine_icons) as LinearLayout?
            if (searchEngineIcons != null) {
            i = R.id.about_row
            val aboutRow = b_2.n(rootView, R.id.about_row) as RelativeLayout?
            if (aboutRow != null) {
            i = R.id.auto_clear_row
            val autoClearRow = b_2.n(rootView, R.id.auto_clear_row) as RelativeLayout?
            if (autoClearRow != null) {
            i = R.id.content_blocker_row
            val contentBlockerRow = b_2.n(rootView, R.id.content_blocker_row) as RelativeLayout?
            if (contentBlockerRow != null) {
            i = R.id.download_row
            val downloadRow = b_2.n(rootView, R.id.download_row) as RelativeLayout?
            if (downloadRow != null) {
            i = R.id.extension_row
            val extensionRow = b_2.n(rootView, R.id.extension_row) as RelativeLayout?
            if (extensionRow != null) {
            i = R.id.feedback_row
            val feedbackRow = b_2.n(rootView, R.id.feedback_row) as RelativeLayout?
            if (feedbackRow != null) {
            i = R.id.language_row
            val languageRow = b_2.n(rootView, R.id.language_row) as RelativeLayout?
            if (languageRow != null) {
            i = R.id.privacy_row
            val privacyRow = b_2.n(rootView, R.id.privacy_row) as RelativeLayout?
            if (privacyRow != null) {
            i = R.id.pro_row
            val proRow = b_2.n(rootView, R.id.pro_row) as RelativeLayout?
            if (proRow != null) {
            i = R.id.points_row
            val pointsRow = b_2.n(rootView, R.id.points_row) as RelativeLayout?
            if (pointsRow != null) {
            i = R.id.rate_row
            val rateRow = b_2.n(rootView, R.id.rate_row) as RelativeLayout?
            if (rateRow != null) {
            i = R.id.search_engine_row
            val searchEngineRow = b_2.n(rootView, R.id.search_engine_row) as RelativeLayout?
            if (searchEngineRow != null) {
            i = R.id.search_suggestion_row
            val searchSuggestionRow = b_2.n(rootView, R.id.search_suggestion_row) as RelativeLayout?
            if (searchSuggestionRow != null) {
            i = R.id.user_agent_row
            val userAgentRow = b_2.n(rootView, R.id.user_agent_row) as RelativeLayout?
            if (userAgentRow != null) {
            i = R.id.trusted_site_row
            val trustedSiteRow = b_2.n(rootView, R.id.trusted_site_row) as RelativeLayout?
            if (trustedSiteRow != null) {
            i = R.id.userscript_row
            val userscriptRow = b_2.n(rootView, R.id.userscript_row) as RelativeLayout?
            if (userscriptRow != null) {
            i = R.id.background_play_switch
            val backgroundPlaySwitch = b_2.n(rootView, R.id.background_play_switch) as SwitchCompat?
            if (backgroundPlaySwitch != null) {
            i = R.id.handoff_switch
            val handoffSwitch = b_2.n(rootView, R.id.handoff_switch) as SwitchCompat?
            if (handoffSwitch != null) {
            i = R.id.mini_program_switch
            val miniProgramSwitch = b_2.n(rootView, R.id.mini_program_switch) as SwitchCompat?
            if (miniProgramSwitch != null) {
            i = R.id.media_bar_switch
            val mediaBarSwitch = b_2.n(rootView, R.id.media_bar_switch) as SwitchCompat?
            if (mediaBarSwitch != null) {
            i = R.id.restore_tab_switch
            val restoreTabSwitch = b_2.n(rootView, R.id.restore_tab_switch) as SwitchCompat?
            if (restoreTabSwitch != null) {
            i = R.id.settings_label_1
            if ((b_2.n(rootView, R.id.settings_label_1) as TextView?) != null) {
            i = R.id.settings_label_2
            if ((b_2.n(rootView, R.id.settings_label_2) as TextView?) != null) {
            i = R.id.filter_count_text
            val filterCountText = b_2.n(rootView, R.id.filter_count_text) as TextView?
            if (filterCountText != null) {
            i = R.id.settings_label_3
            if ((b_2.n(rootView, R.id.settings_label_3) as TextView?) != null) {
            i = R.id.auto_clear_text
            val autoClearText = b_2.n(rootView, R.id.auto_clear_text) as TextView?
            if (autoClearText != null) {
            i = R.id.settings_label_4
            if ((b_2.n(rootView, R.id.settings_label_4) as TextView?) != null) {
            i = R.id.settings_label_5
            if ((b_2.n(rootView, R.id.settings_label_5) as TextView?) != null) {
            i = R.id.settings_label_6
            if ((b_2.n(rootView, R.id.settings_label_6) as TextView?) != null) {
            i = R.id.settings_label_7
            if ((b_2.n(rootView, R.id.settings_label_7) as TextView?) != null) {
            i = R.id.download_count_text
            val downloadCountText = b_2.n(rootView, R.id.download_count_text) as TextView?
            if (downloadCountText != null) {
            i = R.id.settings_label_8
            if ((b_2.n(rootView, R.id.settings_label_8) as TextView?) != null) {
            i = R.id.settings_label_9
            if ((b_2.n(rootView, R.id.settings_label_9) as TextView?) != null) {
            i = R.id.user_agent_title
            val userAgentTitle = b_2.n(rootView, R.id.user_agent_title) as TextView?
            if (userAgentTitle != null) {
            i = R.id.trusted_site_title
            val trustedSiteTitle = b_2.n(rootView, R.id.trusted_site_title) as TextView?
            if (trustedSiteTitle != null) {
            i = R.id.extension_count_text
            val extensionCountText = b_2.n(rootView, R.id.extension_count_text) as TextView?
            if (extensionCountText != null) {
            i = R.id.detail_text
            val detailText = b_2.n(rootView, R.id.detail_text) as TextView?
            if (detailText != null) {
            i = R.id.settings_label_10
            if ((b_2.n(rootView, R.id.settings_label_10) as TextView?) != null) {
            i = R.id.userscript_count_text
            val userscriptCountText = b_2.n(rootView, R.id.userscript_count_text) as TextView?
            if (userscriptCountText != null) {
            i = R.id.points_label
            val pointsLabel = b_2.n(rootView, R.id.points_label) as TextView?
            if (pointsLabel != null) {
            i = R.id.settings_label_11
            if ((b_2.n(rootView, R.id.settings_label_11) as TextView?) != null) {
            i = R.id.settings_label_12
            if ((b_2.n(rootView, R.id.settings_label_12) as TextView?) != null) {
            i = R.id.search_suggestion_text
            val searchSuggestionText = b_2.n(rootView, R.id.search_suggestion_text) as TextView?
            if (searchSuggestionText != null) {
            i = R.id.settings_label_13
            if ((b_2.n(rootView, R.id.settings_label_13) as TextView?) != null) {
            i = R.id.settings_label_14
            if ((b_2.n(rootView, R.id.settings_label_14) as TextView?) != null) {
            i = R.id.user_agent_text
            val userAgentText = b_2.n(rootView, R.id.user_agent_text) as TextView?
            if (userAgentText != null) {
            i = R.id.points_text
            val pointsText = b_2.n(rootView, R.id.points_text) as TextView?
            if (pointsText != null) {
            i = R.id.settings_label_15
            if ((b_2.n(rootView, R.id.settings_label_15) as TextView?) != null) {
            i = R.id.footer_text
            val footerText = b_2.n(rootView, R.id.footer_text) as TextView?
            if (footerText != null) {
            i = R.id.pro_view
            val proView = b_2.n(rootView, R.id.pro_view) as ProView?
            if (proView != null) {
                // Reached only when every lookup above returned a view. The root must be a
                // ScrollView or this cast throws ClassCastException, and the argument order must
                // match SettingsBinding's constructor.
                return SettingsBinding(
                    rootView as ScrollView,
                    searchEngineIcons,
                    aboutRow,
                    autoClearRow,
                    contentBlockerRow,
                    downloadRow,
                    extensionRow,
                    feedbackRow,
                    languageRow,
                    privacyRow,
                    proRow,
                    pointsRow,
                    rateRow,
                    searchEngineRow,
                    searchSuggestionRow,
                    userAgentRow,
                    trustedSiteRow,
                    userscriptRow,
                    backgroundPlaySwitch,
                    handoffSwitch,
                    miniProgramSwitch,
                    mediaBarSwitch,
                    restoreTabSwitch,
                    filterCountText,
                    autoClearText,
                    downloadCountText,
                    userAgentTitle,
                    trustedSiteTitle,
                    extensionCountText,
                    detailText,
                    userscriptCountText,
                    pointsLabel,
                    searchSuggestionText,
                    userAgentText,
                    pointsText,
                    footerText,
                    proView
                )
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
        // Example: if pro_view is absent, i still holds R.id.pro_view, so the message carries its
        // full resource name in the package:type/entry form that getResourceName returns.
        val resourceName = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Converts a code through FlagUtil.toFlagValue and picks a string for results 0 to 3 (off, on
     * exit, daily, weekly); any other result gives an empty string. Its caller here, refreshRows,
     * passes a remapped code from 1 to 4 rather than the stored value.
     */
    fun getAutoClearText(autoClearType: Int): String {
        val ordinal = FlagUtil.toFlagValue(autoClearType)
        return if (ordinal != 0) if (ordinal != 1) if (ordinal != 2) if (ordinal != 3) ""
        else getString(R.string.auto_clear_weekly)
        else getString(R.string.auto_clear_daily)
        else getString(R.string.auto_clear_on_exit)
        else getString(R.string.auto_clear_off)
    }

    /**
     * Runs on every return to the screen in three stages: settle a pending point task, prompt the
     * pull tasks, then refresh the rows and, for a points account, request /point/get.
     */
    override fun onResume() {
        super.onResume()

        if (taskParams != null) {
            // A started point task is committed once its required duration has elapsed
            if (taskStartTime > 0) {
                // A missing or non-numeric duration counts as 0, so any positive elapsed time
                // commits. Example: a duration of 30 becomes 30000 ms, and the commit is sent only
                // once more than 30000 ms have passed since taskStartTime.
                val duration = taskDetails?.get("duration") as? Number
                val durationTime = (duration?.toLong() ?: 0L) * 1000
                if (System.currentTimeMillis() - taskStartTime > durationTime) {
                    val transmission: HttpClient = ApiClient.client
                    val params = taskParams
                    // task_id falls back to an empty string when "uuid" is absent or not a String.
                    ApiClient.request(
                        "/point/task/commit",
                        mapOf(Pair("task_id", params?.get("uuid") as? String ?: "")),
                        DownloadEventHandler(14),
                        ErrorLoggingLambda(21)
                    )
                }
            }

            // These are cleared whether or not the commit was sent, so a task is checked on one
            // resume only; a task resumed before its duration passes is dropped rather than
            // checked again.
            taskParams = null
            taskDetails = null
            taskStartTime = -1
        }

        // Each named task is synced only when getTask returns a UserSyncTask whose needsSync is
        // false; any other result, null included, is skipped. The four checks are independent and
        // run before the context check, so they happen even without a context.
        val filterTask = Headers.getInstance().getTask("filter-pull")
        if (filterTask is UserSyncTask && !filterTask.needsSync) {
            filterTask.sync()
        }

        val ruleTagTask = Headers.getInstance().getTask("rule-tag-pull")
        if (ruleTagTask is UserSyncTask && !ruleTagTask.needsSync) {
            ruleTagTask.sync()
        }

        val trustedSiteTask = Headers.getInstance().getTask("trusted-site-pull")
        if (trustedSiteTask is UserSyncTask && !trustedSiteTask.needsSync) {
            trustedSiteTask.sync()
        }

        val userscriptTask = Headers.getInstance().getTask("userscript-pull")
        if (userscriptTask is UserSyncTask && !userscriptTask.needsSync) {
            userscriptTask.sync()
        }

        // refreshRows calls requireBinding and requireContext, which throw without a view or
        // context, so the refresh and the points request are skipped in that case.
        if (getContext() == null) {
            return
        }
        refreshRows()
        // Only a POINTS_ACCOUNT plan sends this request; the same plan test decides whether
        // refreshRows shows the points rows.
        if (UserSession.current().plan == HandoffStates.POINTS_ACCOUNT) {
            val transmission: HttpClient = ApiClient.client
            ApiClient.request("/point/get", emptyMap<String, Any>(), CallbackHandler(25, this), ErrorLoggingLambda(22))
        }
    }

    /** The rows' counts, choices, switches and plan rows, read from the stores (no request). */
    fun refreshRows() {
        // Each store is opened, read and closed before the next one is opened. The setting store
        // db5 stays open across the search-engine, user-agent and config reads and is closed once
        // they finish.
        val database = DatabaseProvider.browserDb()
        requireBinding().extensionCountText.text =
            getString(R.string.extension_count_format, ExtensionDao(database).countExtensions(UserSession.current().userId))
        database.close()

        val db2 = DatabaseProvider.filterDb()
        // Two numbers go into the format: active filters, then all filters for the user. Example:
        // 3 active out of 10 passes 3 and 10.
        requireBinding().filterCountText.text = getString(
            R.string.filter_count_format,
            FilterDao(db2).getActiveUuids(UserSession.current().userId).size,
            FilterDao(db2).getFilters(UserSession.current().userId).size
        )
        db2.close()

        val db3 = DatabaseProvider.userScriptDb()
        // As with filters, the format gets the enabled user-script count first and the total count
        // second.
        requireBinding().userscriptCountText.text = getString(
            R.string.userscript_count_format,
            UserScriptDao(db3).getEnabledUuids(UserSession.current().userId).size,
            UserScriptDao(db3).getUuids(UserSession.current().userId).size
        )
        db3.close()

        val database2 = DatabaseProvider.downloadDb()
        DownloadRepository(database2)
        // Counts the user's downloads with a bound parameter; an empty result list leaves the
        // shown total at 0.
        val results2 = database2.query<Map<*, *>>(
            "SELECT count(1) as total FROM downloads WHERE user_id = ?;",
            arrayOf<Any?>(UserSession.current().userId)
        )
        val total = if (results2.size > 0) c_2.e("total", results2[0]) else 0
        requireBinding().downloadCountText.text = getString(R.string.download_count_format, total)
        database2.close()

        val db5 = DatabaseProvider.settingStore()

        // Icons are removed before being added again, because refreshRows runs on every resume and
        // would otherwise stack duplicates.
        requireBinding().searchEngineIcons.removeAllViews()
        val userAgentList2 = SearchEngineDao(db5).findAll(UserSession.current().userId)

        for (j in userAgentList2.indices) {
            val uaItem = userAgentList2.get(j) as SearchEngine
            // Each engine gets an 18dp square ImageView with a 4dp end margin, added in the order
            // findAll returns. Glide loads iconUrl into the view after the view has been added to
            // the row.
            val userAgentItem = ImageView(requireContext())
            val layoutParams =
                ViewGroup.MarginLayoutParams(ViewUtils.dp(18), ViewUtils.dp(18))
            layoutParams.marginEnd = ViewUtils.dp(4)
            requireBinding().searchEngineIcons.addView(userAgentItem, layoutParams)
            Glide.with(requireContext()).load(uaItem.iconUrl).into(userAgentItem)
        }
        BrowserUaDao(db5)
        // Only the first row with selected = 1 is used; when there is none, userAgentText is set
        // to null and shows no text.
        val results3 = db5.query<Map<*, *>>(
            "SELECT * FROM browser_ua WHERE user_id = ? AND selected = 1",
            arrayOf<Any?>(UserSession.current().userId)
        )
        val userAgentDetail = if (!results3.isEmpty()) BrowserUaDao.fromMap(results3.get(0)) else null
        requireBinding().userAgentText.text = if (userAgentDetail != null) userAgentDetail.title else null
        // Each switch is set from a boolean config key. Setting isChecked in code runs the
        // OnCheckedChangeListener attached in initViews whenever the state actually changes.
        val handoffOn =
            ConfigDao(db5).getBooleanValue(UserSession.current().userId, "Item_Handoff_Enabled")
        requireBinding().handoffSwitch.isChecked = handoffOn
        val miniProgram =
            ConfigDao(db5).getBooleanValue(UserSession.current().userId, "Item_Home_App_Mini_Program_Mode")
        requireBinding().miniProgramSwitch.isChecked = miniProgram
        val backgroundPlay =
            ConfigDao(db5).getBooleanValue(UserSession.current().userId, "Item_Playing_In_Background")
        requireBinding().backgroundPlaySwitch.isChecked = backgroundPlay
        val mediaBar =
            ConfigDao(db5).getBooleanValue(UserSession.current().userId, "Item_Address_Bar_Media_Bar")
        requireBinding().mediaBarSwitch.isChecked = mediaBar
        val restoreTab =
            ConfigDao(db5).getBooleanValue(UserSession.current().userId, "Item_Restore_Unclosed_Tab")
        requireBinding().restoreTabSwitch.isChecked = restoreTab
        // The stored type is remapped before display: 1 becomes 2, 2 becomes 3, 3 becomes 4, and
        // any other value becomes 1. Example: a stored 3 reaches getAutoClearText as 4, which then
        // goes through FlagUtil.toFlagValue.
        val autoClear =
            ConfigDao(db5).getInt(UserSession.current().userId, "Item_Auto_Clear_Temp_Type")
        val clearText = getAutoClearText(if (autoClear != 1) if (autoClear != 2) (if (autoClear != 3) 1 else 4) else 3 else 2)
        requireBinding().autoClearText.text = clearText
        // The map must hold Boolean values under "tab", "bookmark" and "history"; a missing key
        // makes the as Boolean cast throw. Selected labels are joined in that fixed order with
        // commas and no spaces, so tabs plus history gives "<tabs>,<history>", and nothing
        // selected gives an empty string.
        val bundleResults = ConfigDao(db5).getMapValue(UserSession.current().userId, "Item_Search_Suggestions")
        var suggest = ""
        val isTabSelected = bundleResults.get("tab") as Boolean
        if (isTabSelected) {
            suggest = getString(R.string.suggest_tabs)

        }
        val isBookmarkSelected = bundleResults.get("bookmark") as Boolean
        if (isBookmarkSelected) {
            suggest = (suggest + (if (suggest.isEmpty()) "" else ",")) + getString(R.string.suggest_bookmarks)

        }
        val isHistorySelected = bundleResults.get("history") as Boolean
        if (isHistorySelected) {
            suggest = (suggest + (if (suggest.isNotEmpty()) "," else "")) + getString(R.string.suggest_history)

        }
        requireBinding().searchSuggestionText.text = suggest
        db5.close()
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The three points views are hidden for
        // every plan except POINTS_ACCOUNT, the same plan for which onResume requests /point/get.
        if (UserSession.current().plan != HandoffStates.POINTS_ACCOUNT) {
            requireBinding().pointsLabel.setVisibility(8)
            requireBinding().pointsRow.setVisibility(8)
            requireBinding().pointsText.setVisibility(8)
        } else {
            requireBinding().pointsLabel.setVisibility(0)
            requireBinding().pointsRow.setVisibility(0)
            requireBinding().pointsText.setVisibility(0)
        }
    }
}
