package app.action

import app.web.EventBus
import com.zennodor.stay.util.Event
import host.HostLifecycleOwner
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body the account-bind sheet launches in its host's lifecycle scope before it sends the
 * WeChat auth request: collects the WechatDidAuth events with WechatAuthCollector, which finishes
 * the WeChat app login with the code the event carries, until the scope ends.
 */
class AuthEventCollector(val hostActivity: HostLifecycleOwner) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        EventBus.getFlow(Event.WechatDidAuth::class.java.simpleName).collect(WechatAuthCollector(hostActivity))
    }
}
