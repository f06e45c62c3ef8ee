package app.click

import app.web.EventBus
import com.zennodor.stay.ui.BrowserActivity
import com.zennodor.stay.util.Event

class BrowserVideoTagSubscriber(val activity : BrowserActivity, val contextActivity: BrowserActivity) {

    suspend operator fun invoke(){
        EventBus.getFlow(Event.VideoTagSrcInfo::class.java.simpleName).collect (BrowserEventCollector(activity,contextActivity,2))
    }

}
