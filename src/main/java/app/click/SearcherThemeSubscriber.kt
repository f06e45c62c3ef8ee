/*
 * Collects app theme change events for a searcher activity and hands each one to an
 * EventCollector, whose arguments place the selector 1 between the two activities.
 */
package app.click

import app.events.EventCollector
import app.web.EventBus
import com.zennodor.stay.ui.SearcherActivity
import com.zennodor.stay.util.Event

class SearcherThemeSubscriber(val activity : SearcherActivity, val contextActivity: SearcherActivity) {

    suspend operator fun invoke(){
        EventBus.getFlow(Event.AppThemeDidChange::class.java.simpleName).collect (EventCollector(activity,1,contextActivity))
    }
}
