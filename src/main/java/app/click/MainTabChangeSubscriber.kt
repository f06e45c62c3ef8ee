/*
 * Collects tab change events from the EventBus flow named by the class's simple name and passes
 * each one to a LifecycleEventCollector with selector 1.
 */
package app.click

import app.web.EventBus
import com.zennodor.stay.ui.MainActivity
import com.zennodor.stay.util.Event

class MainTabChangeSubscriber(val activity : MainActivity, val contextActivity: MainActivity) {

    suspend operator fun invoke(){
        EventBus.getFlow(Event.TabDidChange::class.java.simpleName).collect (LifecycleEventCollector(activity,contextActivity,1))
    }

}
