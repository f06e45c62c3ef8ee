package app.ui.settings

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

class SettingsFragment : BaseFragment<SettingsBinding>() {
    @JvmField
    val viewModel: Lazy<Any?> = lazy(ConfigurableLambda(7, this))

    @JvmField
    var taskStartTime: Long = -1
    @JvmField
    var taskParams: Map<String?, Any?>? = null
    @JvmField
    var taskDetails: Map<String, Any>? = null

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
        requireBinding().userAgentTitle.text = getString(2131820907)
        requireBinding().userAgentRow.setOnClickListener(SettingsItemClickListener(this, 0))
        requireBinding().trustedSiteTitle.text = getString(2131820910)
        requireBinding().trustedSiteRow.setOnClickListener(SettingsItemClickListener(this, 1))
        requireBinding().privacyRow.setOnClickListener(SettingsItemClickListener(this, 3))
        requireBinding().contentBlockerRow.setOnClickListener(SettingsItemClickListener(this, 4))
        requireBinding().aboutRow.setOnClickListener(SettingsItemClickListener(this, 5))
        val subscribers: ConcurrentHashMap<*, *> = EventBus.subscribers
        lifecycleScope.launch(block = AccountEventCollector(this, null, this))
        lifecycleScope.launch(block = ProEventCollector(this, null, this))
        lifecycleScope.launch(block = PointsEventCollector(this, null, this))
        lifecycleScope.launch(block = SyncEventCollector(this, null, this))
    }

    override fun createBinding(group: ViewGroup): ViewBinding {
        val layoutInflater = layoutInflater
        val rootView = layoutInflater.inflate(2131492999, group, false)
        // i holds the id being looked up, so a missing view can be named in the error below
        var i = 2131296602
        if ((b_2.n(rootView, 2131296602) as ImageView?) != null) {
            i = 2131296603
            if ((b_2.n(rootView, 2131296603) as ImageView?) != null) {
            i = 2131296604
            if ((b_2.n(rootView, 2131296604) as ImageView?) != null) {
            i = 2131296605
            if ((b_2.n(rootView, 2131296605) as ImageView?) != null) {
            i = 2131296606
            if ((b_2.n(rootView, 2131296606) as ImageView?) != null) {
            i = 2131296607
            if ((b_2.n(rootView, 2131296607) as ImageView?) != null) {
            i = 2131296621
            if ((b_2.n(rootView, 2131296621) as ImageView?) != null) {
            i = 2131296642
            if ((b_2.n(rootView, 2131296642) as ImageView?) != null) {
            i = 2131296643
            if ((b_2.n(rootView, 2131296643) as ImageView?) != null) {
            i = 2131296650
            if ((b_2.n(rootView, 2131296650) as ImageView?) != null) {
            i = 2131296709
            val searchEngineIcons = b_2.n(rootView, 2131296709) as LinearLayout?
            if (searchEngineIcons != null) {
            i = 2131296919
            val aboutRow = b_2.n(rootView, 2131296919) as RelativeLayout?
            if (aboutRow != null) {
            i = 2131296920
            val autoClearRow = b_2.n(rootView, 2131296920) as RelativeLayout?
            if (autoClearRow != null) {
            i = 2131296921
            val contentBlockerRow = b_2.n(rootView, 2131296921) as RelativeLayout?
            if (contentBlockerRow != null) {
            i = 2131296924
            val downloadRow = b_2.n(rootView, 2131296924) as RelativeLayout?
            if (downloadRow != null) {
            i = 2131296925
            val extensionRow = b_2.n(rootView, 2131296925) as RelativeLayout?
            if (extensionRow != null) {
            i = 2131296926
            val feedbackRow = b_2.n(rootView, 2131296926) as RelativeLayout?
            if (feedbackRow != null) {
            i = 2131296927
            val languageRow = b_2.n(rootView, 2131296927) as RelativeLayout?
            if (languageRow != null) {
            i = 2131296929
            val privacyRow = b_2.n(rootView, 2131296929) as RelativeLayout?
            if (privacyRow != null) {
            i = 2131296942
            val proRow = b_2.n(rootView, 2131296942) as RelativeLayout?
            if (proRow != null) {
            i = 2131296943
            val pointsRow = b_2.n(rootView, 2131296943) as RelativeLayout?
            if (pointsRow != null) {
            i = 2131296946
            val rateRow = b_2.n(rootView, 2131296946) as RelativeLayout?
            if (rateRow != null) {
            i = 2131296947
            val searchEngineRow = b_2.n(rootView, 2131296947) as RelativeLayout?
            if (searchEngineRow != null) {
            i = 2131296948
            val searchSuggestionRow = b_2.n(rootView, 2131296948) as RelativeLayout?
            if (searchSuggestionRow != null) {
            i = 2131296949
            val userAgentRow = b_2.n(rootView, 2131296949) as RelativeLayout?
            if (userAgentRow != null) {
            i = 2131296950
            val trustedSiteRow = b_2.n(rootView, 2131296950) as RelativeLayout?
            if (trustedSiteRow != null) {
            i = 2131296955
            val userscriptRow = b_2.n(rootView, 2131296955) as RelativeLayout?
            if (userscriptRow != null) {
            i = 2131297081
            val backgroundPlaySwitch = b_2.n(rootView, 2131297081) as SwitchCompat?
            if (backgroundPlaySwitch != null) {
            i = 2131297082
            val handoffSwitch = b_2.n(rootView, 2131297082) as SwitchCompat?
            if (handoffSwitch != null) {
            i = 2131297083
            val miniProgramSwitch = b_2.n(rootView, 2131297083) as SwitchCompat?
            if (miniProgramSwitch != null) {
            i = 2131297085
            val mediaBarSwitch = b_2.n(rootView, 2131297085) as SwitchCompat?
            if (mediaBarSwitch != null) {
            i = 2131297090
            val restoreTabSwitch = b_2.n(rootView, 2131297090) as SwitchCompat?
            if (restoreTabSwitch != null) {
            i = 2131297149
            if ((b_2.n(rootView, 2131297149) as TextView?) != null) {
            i = 2131297151
            if ((b_2.n(rootView, 2131297151) as TextView?) != null) {
            i = 2131297152
            val filterCountText = b_2.n(rootView, 2131297152) as TextView?
            if (filterCountText != null) {
            i = 2131297156
            if ((b_2.n(rootView, 2131297156) as TextView?) != null) {
            i = 2131297169
            val autoClearText = b_2.n(rootView, 2131297169) as TextView?
            if (autoClearText != null) {
            i = 2131297170
            if ((b_2.n(rootView, 2131297170) as TextView?) != null) {
            i = 2131297172
            if ((b_2.n(rootView, 2131297172) as TextView?) != null) {
            i = 2131297189
            if ((b_2.n(rootView, 2131297189) as TextView?) != null) {
            i = 2131297196
            if ((b_2.n(rootView, 2131297196) as TextView?) != null) {
            i = 2131297197
            val downloadCountText = b_2.n(rootView, 2131297197) as TextView?
            if (downloadCountText != null) {
            i = 2131297202
            if ((b_2.n(rootView, 2131297202) as TextView?) != null) {
            i = 2131297208
            if ((b_2.n(rootView, 2131297208) as TextView?) != null) {
            i = 2131297222
            val userAgentTitle = b_2.n(rootView, 2131297222) as TextView?
            if (userAgentTitle != null) {
            i = 2131297223
            val trustedSiteTitle = b_2.n(rootView, 2131297223) as TextView?
            if (trustedSiteTitle != null) {
            i = 2131297224
            val extensionCountText = b_2.n(rootView, 2131297224) as TextView?
            if (extensionCountText != null) {
            i = 2131297225
            val detailText = b_2.n(rootView, 2131297225) as TextView?
            if (detailText != null) {
            i = 2131297233
            if ((b_2.n(rootView, 2131297233) as TextView?) != null) {
            i = 2131297234
            val userscriptCountText = b_2.n(rootView, 2131297234) as TextView?
            if (userscriptCountText != null) {
            i = 2131297235
            val pointsLabel = b_2.n(rootView, 2131297235) as TextView?
            if (pointsLabel != null) {
            i = 2131297236
            if ((b_2.n(rootView, 2131297236) as TextView?) != null) {
            i = 2131297260
            if ((b_2.n(rootView, 2131297260) as TextView?) != null) {
            i = 2131297261
            val searchSuggestionText = b_2.n(rootView, 2131297261) as TextView?
            if (searchSuggestionText != null) {
            i = 2131297262
            if ((b_2.n(rootView, 2131297262) as TextView?) != null) {
            i = 2131297263
            if ((b_2.n(rootView, 2131297263) as TextView?) != null) {
            i = 2131297274
            val userAgentText = b_2.n(rootView, 2131297274) as TextView?
            if (userAgentText != null) {
            i = 2131297280
            val pointsText = b_2.n(rootView, 2131297280) as TextView?
            if (pointsText != null) {
            i = 2131297289
            if ((b_2.n(rootView, 2131297289) as TextView?) != null) {
            i = 2131297290
            val footerText = b_2.n(rootView, 2131297290) as TextView?
            if (footerText != null) {
            i = 2131297315
            val proView = b_2.n(rootView, 2131297315) as ProView?
            if (proView != null) {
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
        val resourceName = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getAutoClearText(autoClearType: Int): String {
        val ordinal = FlagUtil.toFlagValue(autoClearType)
        return if (ordinal != 0) if (ordinal != 1) if (ordinal != 2) if (ordinal != 3) ""
        else getString(2131821168)
        else getString(2131821169)
        else getString(2131821167)
        else getString(2131821073)
    }

    override fun onResume() {
        super.onResume()

        if (taskParams != null) {
            // A started point task is committed once its required duration has elapsed
            if (taskStartTime > 0) {
                val duration = taskDetails?.get("duration") as? Number
                val durationTime = (duration?.toLong() ?: 0L) * 1000
                if (System.currentTimeMillis() - taskStartTime > durationTime) {
                    val transmission: HttpClient = ApiClient.client
                    val params = taskParams
                    ApiClient.request(
                        "/point/task/commit",
                        mapOf(Pair("task_id", params?.get("uuid") as? String ?: "")),
                        DownloadEventHandler(14),
                        ErrorLoggingLambda(21)
                    )
                }
            }

            taskParams = null
            taskDetails = null
            taskStartTime = -1
        }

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

        if (getContext() == null) {
            return
        }
        refreshRows()
        if (UserSession.current().plan == HandoffStates.POINTS_ACCOUNT) {
            val transmission: HttpClient = ApiClient.client
            ApiClient.request("/point/get", emptyMap<String, Any>(), CallbackHandler(25, this), ErrorLoggingLambda(22))
        }
    }

    /** The rows' counts, choices, switches and plan rows, read from the stores (no request). */
    fun refreshRows() {
        val database = DatabaseProvider.browserDb()
        requireBinding().extensionCountText.text =
            getString(2131821136, ExtensionDao(database).countExtensions(UserSession.current().userId))
        database.close()

        val db2 = DatabaseProvider.filterDb()
        requireBinding().filterCountText.text = getString(
            2131820861,
            FilterDao(db2).getActiveUuids(UserSession.current().userId).size,
            FilterDao(db2).getFilters(UserSession.current().userId).size
        )
        db2.close()

        val db3 = DatabaseProvider.userScriptDb()
        requireBinding().userscriptCountText.text = getString(
            2131821362,
            UserScriptDao(db3).getEnabledUuids(UserSession.current().userId).size,
            UserScriptDao(db3).getUuids(UserSession.current().userId).size
        )
        db3.close()

        val database2 = DatabaseProvider.downloadDb()
        DownloadRepository(database2)
        val results2 = database2.query<Map<*, *>>(
            "SELECT count(1) as total FROM downloads WHERE user_id = ?;",
            arrayOf<Any?>(UserSession.current().userId)
        )
        val total = if (results2.size > 0) c_2.e("total", results2[0]) else 0
        requireBinding().downloadCountText.text = getString(2131820758, total)
        database2.close()

        val db5 = DatabaseProvider.settingStore()

        requireBinding().searchEngineIcons.removeAllViews()
        val userAgentList2 = SearchEngineDao(db5).findAll(UserSession.current().userId)

        for (j in userAgentList2.indices) {
            val uaItem = userAgentList2.get(j) as SearchEngine
            val userAgentItem = ImageView(requireContext())
            val layoutParams =
                ViewGroup.MarginLayoutParams(ViewUtils.dp(18), ViewUtils.dp(18))
            layoutParams.marginEnd = ViewUtils.dp(4)
            requireBinding().searchEngineIcons.addView(userAgentItem, layoutParams)
            Glide.with(requireContext()).load(uaItem.iconUrl).into(userAgentItem)
        }
        BrowserUaDao(db5)
        val results3 = db5.query<Map<*, *>>(
            "SELECT * FROM browser_ua WHERE user_id = ? AND selected = 1",
            arrayOf<Any?>(UserSession.current().userId)
        )
        val userAgentDetail = if (!results3.isEmpty()) BrowserUaDao.fromMap(results3.get(0)) else null
        requireBinding().userAgentText.text = if (userAgentDetail != null) userAgentDetail.title else null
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
        val autoClear =
            ConfigDao(db5).getInt(UserSession.current().userId, "Item_Auto_Clear_Temp_Type")
        val clearText = getAutoClearText(if (autoClear != 1) if (autoClear != 2) (if (autoClear != 3) 1 else 4) else 3 else 2)
        requireBinding().autoClearText.text = clearText
        val bundleResults = ConfigDao(db5).getMapValue(UserSession.current().userId, "Item_Search_Suggestions")
        var suggest = ""
        val isTabSelected = bundleResults.get("tab") as Boolean
        if (isTabSelected) {
            suggest = getString(2131821315)

        }
        val isBookmarkSelected = bundleResults.get("bookmark") as Boolean
        if (isBookmarkSelected) {
            suggest = (suggest + (if (suggest.isEmpty()) "" else ",")) + getString(2131821286)

        }
        val isHistorySelected = bundleResults.get("history") as Boolean
        if (isHistorySelected) {
            suggest = (suggest + (if (suggest.isNotEmpty()) "," else "")) + getString(2131821291)

        }
        requireBinding().searchSuggestionText.text = suggest
        db5.close()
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
