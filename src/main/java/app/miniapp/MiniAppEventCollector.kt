/*
 * Collects the event bus flow named after Event.MiniAppEvent, handing every emission to an
 * EventCollector built from both hosts and 9.
 */
package app.miniapp

import com.zennodor.stay.util.Event
import app.events.EventCollector
import kotlinx.coroutines.CoroutineScope
import app.web.EventBus
import androidx.appcompat.app.AppCompatActivity as MiniAppHost

suspend fun CoroutineScope.collectMiniAppEvents(view: MiniAppHost, onEvent: MiniAppHost) {
    EventBus.getFlow(Event.MiniAppEvent::class.java.simpleName).collect(
        EventCollector(view, 9, onEvent)
    )
}
