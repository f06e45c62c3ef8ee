/*
 * Runs an EventAction of kind 3 for each WeChat payment event, but only after SubscribeActivity's
 * lifecycle has reached at least CREATED.
 */
package app.account.bind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.click.EventAction
import app.web.EventBus
import com.zennodor.stay.ui.module.account.SubscribeActivity
import com.zennodor.stay.util.Event

// account / pay  [WechatPayCollector]
// SubscribeActivity：监听 Event.WechatDidPay 事件，交由 EventAction（kind 3：显示等待页并轮询交易状态）处理。

internal class WechatPayCollector(
    private val activity: SubscribeActivity,
    private val boundActivity: SubscribeActivity
) {
    suspend fun observeWechatPay() {
        EventBus.getFlow(Event.WechatDidPay::class.java.simpleName).collect { value ->
            activity.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                EventAction(value, 3, boundActivity).invoke()
            }
        }
    }
}
