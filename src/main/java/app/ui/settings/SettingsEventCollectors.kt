package app.ui.settings

import app.web.EventBus
import com.zennodor.stay.util.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings screen's event subscriptions, launched in its lifecycleScope from initViews. Each
 * listens to the events that change what the screen shows and, while the screen is resumed,
 * redraws its rows from the stores (counts, switches, plan and points rows). A new user or a
 * payment runs onResume whole (pulls and the points request); the events those pulls and
 * requests post only redraw the rows, so no event starts another request. A screen that is not
 * resumed refreshes on its next onResume anyway.
 */
abstract class SettingsEventCollector(
    @JvmField val fragment: SettingsFragment,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val owner: SettingsFragment,
    private vararg val events: Class<out Event>
) : suspend (CoroutineScope) -> Unit {
    open val resumes = false

    override suspend fun invoke(scope: CoroutineScope) {
        for (event in events) {
            scope.launch {
                EventBus.getFlow(event.simpleName).collect {
                    if (fragment.isResumed && fragment.view != null) {
                        if (resumes) fragment.onResume() else fragment.refreshRows()
                    }
                }
            }
        }
    }
}

/** Sign-in and sign-out: every row belongs to the current user. */
class AccountEventCollector(fragment: SettingsFragment, continuation: Continuation<*>?, owner: SettingsFragment) :
    SettingsEventCollector(fragment, continuation, owner, Event.UserDidLogin::class.java, Event.UserDidLogout::class.java) {
    override val resumes = true
}

/** Profile changes, among them the plan that decides the points rows. */
class ProEventCollector(fragment: SettingsFragment, continuation: Continuation<*>?, owner: SettingsFragment) :
    SettingsEventCollector(fragment, continuation, owner, Event.UserInfoChanged::class.java)

/** A finished payment changes the plan and the points balance. */
class PointsEventCollector(fragment: SettingsFragment, continuation: Continuation<*>?, owner: SettingsFragment) :
    SettingsEventCollector(fragment, continuation, owner, Event.WechatDidPay::class.java) {
    override val resumes = true
}

/** Synced or edited lists whose counts and choices the rows show. */
class SyncEventCollector(fragment: SettingsFragment, continuation: Continuation<*>?, owner: SettingsFragment) :
    SettingsEventCollector(
        fragment, continuation, owner,
        Event.FilterNotifyReloadData::class.java,
        Event.UserscriptNotifyReloadData::class.java,
        Event.DownloadNotifyReloadData::class.java,
        Event.TrustedSiteNotifyReloadData::class.java,
        Event.SearchEngineDidChange::class.java,
        Event.BrowserUADidChange::class.java
    )
