/*
 * Forwards each logout event from the EventBus flow to an AccountEventHandler of kind 0.
 */
package app.account.bind

import app.web.EventBus
import com.zennodor.stay.ui.module.account.AccountActivity
import com.zennodor.stay.util.Event

// account / bind  [AccountLogoutCollector]
// 监听 EventBus 分发的 `Event.UserDidLogout` 事件，交由 AccountEventHandler 处理。

internal class AccountLogoutCollector(
    private val activity: AccountActivity,
    private val boundActivity: AccountActivity
) {
    /**
     * collect suspends until the flow ends or the calling coroutine is cancelled, so this call
     * blocks its coroutine.
     */
    suspend fun observeLogout() {
        EventBus.getFlow(Event.UserDidLogout::class.java.simpleName).collect(
            AccountEventHandler(activity, boundActivity, 0)
        )
    }
}
