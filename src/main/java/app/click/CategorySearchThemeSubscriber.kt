/*
 * Subscribes a category search activity to app theme changes: invoke collects the EventBus flow
 * named by AppThemeDidChange's simple class name and hands every event to a
 * CategorySearchEventCollector built with selector 0.
 */
package app.click

import app.web.EventBus
import com.zennodor.stay.ui.CategorySearchActivity
import com.zennodor.stay.util.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CategorySearchThemeSubscriber(val activity : CategorySearchActivity, val continuation: Continuation<*>?, val contextActivity: CategorySearchActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope){
        EventBus.getFlow(Event.AppThemeDidChange::class.java.simpleName).collect (CategorySearchEventCollector(activity,contextActivity,0))
    }
}
