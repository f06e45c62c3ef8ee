package app.click

import androidx.lifecycle.Lifecycle
import app.web.EventBus
import com.zennodor.stay.ui.CategorySearchActivity
import com.zennodor.stay.util.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the opened-tabs reload event for the category search screen: once the screen has been
 * created, each event refreshes the result list without resetting the adapter
 * (CategorySearchEventHandler kind 1).
 */
class CategorySearchUpdateSubscriber(val activity : CategorySearchActivity, val continuation: Continuation<*>?, val contextActivity: CategorySearchActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope){
        EventBus.getFlow(Event.OpenedTabNotifyReloadData::class.java.simpleName).collect { value ->
            if (value is Event && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                CategorySearchEventHandler(value, contextActivity, 1).invoke()
            }
        }
    }
}
