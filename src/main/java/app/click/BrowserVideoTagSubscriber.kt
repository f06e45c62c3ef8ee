/*
 * Subscribes a browser activity to video tag source info: invoke collects the EventBus flow named
 * by VideoTagSrcInfo's simple class name and hands every event to a BrowserEventCollector built
 * with selector 2.
 */
package app.click

import app.web.EventBus
import com.zennodor.stay.ui.BrowserActivity
import com.zennodor.stay.util.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BrowserVideoTagSubscriber(val activity : BrowserActivity, val continuation: Continuation<*>?, val contextActivity: BrowserActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope){
        EventBus.getFlow(Event.VideoTagSrcInfo::class.java.simpleName).collect (BrowserEventCollector(activity,contextActivity,2))
    }

}
