/*
 * Collects UserDidLogin events into an EventCollector built from fragment, 14 and owner,
 * suspending while the flow keeps emitting.
 */
package app.bookmarks2

import app.events.EventCollector
import app.web.EventBus
import com.zennodor.stay.util.Event

class UserLoginSyncCollector(
    private val fragment: SpaceFragment,
    private val owner: SpaceFragment
) {
    suspend fun collect() {
        EventBus.getFlow(Event.UserDidLogin::class.java.simpleName)
            .collect(EventCollector(fragment, 14, owner))
    }
}
