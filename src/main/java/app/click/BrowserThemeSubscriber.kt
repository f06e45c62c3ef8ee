package app.click

import app.web.EventBus
import com.zennodor.stay.ui.BrowserActivity
import com.zennodor.stay.util.Event

class BrowserThemeSubscriber(val activity : BrowserActivity, val contextActivity: BrowserActivity) {

    suspend operator fun invoke(){
        EventBus.getFlow(Event.AppThemeDidChange::class.java.simpleName).collect (BrowserEventCollector(activity,contextActivity,1))
    }

}
