package app.account.bind

import app.events.EventCollector
import app.web.EventBus
import com.zennodor.stay.ui.module.account.SubscribeActivity
import com.zennodor.stay.util.Event

// account / pay  [WechatPayCollector]
// SubscribeActivity：监听 Event.WechatDidPay 事件，交由 EventCollector 处理。

internal class WechatPayCollector(
    private val activity: SubscribeActivity,
    private val boundActivity: SubscribeActivity
) {
    suspend fun observeWechatPay() {
        EventBus.getFlow(Event.WechatDidPay::class.java.simpleName).collect(
            EventCollector(activity, 4, boundActivity)
        )
    }
}
