package app.click

import app.web.EventBus
import com.zennodor.stay.ui.CategorySearchActivity
import com.zennodor.stay.util.Event

class CategorySearchThemeSubscriber(val activity : CategorySearchActivity, val contextActivity: CategorySearchActivity) {

    suspend operator fun invoke(){
        EventBus.getFlow(Event.AppThemeDidChange::class.java.simpleName).collect (CategorySearchEventCollector(activity,contextActivity,0))
    }
}
