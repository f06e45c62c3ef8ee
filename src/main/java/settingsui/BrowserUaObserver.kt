package settingsui

import androidx.lifecycle.Lifecycle
import app.click.EventAction
import app.web.EventBus
import com.zennodor.stay.ui.module.more.BrowserUAActivity
import com.zennodor.stay.util.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body BrowserUAActivity launches in its lifecycle scope: each BrowserUADidChange event
 * reloads the user-agent list once the screen has been created (EventAction kind 8).
 */
class BrowserUaObserver(val activity: BrowserUAActivity, val continuation: Continuation<*>?, val contextActivity: BrowserUAActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        EventBus.getFlow(Event.BrowserUADidChange::class.java.simpleName).collect { value ->
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                EventAction(value, 8, contextActivity).invoke()
            }
        }
    }
}
