/*
 * Collects UserDidLogin events from the EventBus into an EventCollector with code 6; run suspends
 * while it collects, so callers must launch it inside a coroutine.
 */
package app.download.adapter

import app.events.EventCollector
import app.web.EventBus
import com.zennodor.stay.util.Event

class UserDidLoginAction(activity: FolderListFragment, fragment: FolderListFragment) {
    private val activity: FolderListFragment = activity
    private val fragment: FolderListFragment = fragment

    suspend fun run(){
        EventBus.getFlow(Event.UserDidLogin::class.java.simpleName).collect(EventCollector(activity, 6, fragment))
    }
}
