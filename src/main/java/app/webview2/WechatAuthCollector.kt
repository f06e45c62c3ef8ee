/*
 * Suspends while collecting the event bus flow named after Event.WechatDidAuth, passing each
 * emission to an EventCollector built from both LoginStartActivity arguments and 10.
 */
package app.webview2

import com.zennodor.stay.ui.module.login.LoginStartActivity
import com.zennodor.stay.util.Event
import app.events.EventCollector
import kotlinx.coroutines.CoroutineScope
import app.web.EventBus

suspend fun CoroutineScope.collectWechatAuth(activity: LoginStartActivity, netMgr: LoginStartActivity) {
    EventBus.getFlow(Event.WechatDidAuth::class.java.simpleName)
        .collect(EventCollector(activity, 10, netMgr))
}
