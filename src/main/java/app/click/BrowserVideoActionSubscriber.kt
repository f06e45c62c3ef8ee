/*
 * Subscribes a browser activity to video actions: invoke collects the EventBus flow named by
 * VideoAction's simple class name and hands every event to a BrowserEventCollector built with
 * selector 3.
 */
package app.click

import app.web.EventBus
import com.zennodor.stay.ui.BrowserActivity
import com.zennodor.stay.util.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BrowserVideoActionSubscriber(val activity : BrowserActivity, val continuation: Continuation<*>?, val contextActivity: BrowserActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope){
        EventBus.getFlow(Event.VideoAction::class.java.simpleName).collect (BrowserEventCollector(activity,contextActivity,3))
    }
}
