package auth

import app.webview2.collectWechatAuth
import com.zennodor.stay.ui.module.login.LoginStartActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body LoginStartActivity launches in its lifecycle scope: collects the WeChat auth
 * events for the screen (collectWechatAuth) until the scope ends.
 */
class EventCollector(val activity: LoginStartActivity, val continuation: Continuation<*>?, val contextActivity: LoginStartActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        scope.collectWechatAuth(activity, contextActivity)
    }
}
