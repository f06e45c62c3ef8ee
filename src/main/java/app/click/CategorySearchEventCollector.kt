package app.click

import androidx.lifecycle.Lifecycle
import com.zennodor.stay.ui.CategorySearchActivity
import com.zennodor.stay.util.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Event-bus collector of the category search screen. Kind 0: a theme change recreates the
 * activity so it is drawn with the new theme, once the screen has been created.
 */
class CategorySearchEventCollector(
    @JvmField val owner: CategorySearchActivity,
    @JvmField val activity: CategorySearchActivity,
    @JvmField val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0 && value is Event.AppThemeDidChange &&
            owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        ) {
            activity.recreate()
        }
    }
}
