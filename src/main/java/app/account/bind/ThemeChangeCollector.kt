/*
 * Forwards each theme change event from the EventBus flow to an AccountEventHandler of kind 1.
 */
package app.account.bind

import app.web.EventBus
import com.zennodor.stay.ui.module.account.AccountActivity
import com.zennodor.stay.util.Event

// account / bind  [ThemeChangeCollector]
// 监听 EventBus 广播的 `Event.AppThemeDidChange` 事件，交由 AccountEventHandler 处理。

internal class ThemeChangeCollector(
    private val activity: AccountActivity,
    private val boundActivity: AccountActivity
) {
    /**
     * collect suspends until the flow ends or the calling coroutine is cancelled, so this call
     * never returns early.
     */
    suspend fun observeThemeChange() {
        EventBus.getFlow(Event.AppThemeDidChange::class.java.simpleName).collect(
            AccountEventHandler(activity, boundActivity, 1)
        )
    }
}
