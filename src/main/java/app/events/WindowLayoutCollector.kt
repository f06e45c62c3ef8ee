/*
 * Builds a flow from the host's layout tracker and the activity, wraps it with the host, and
 * collects it into a callback for that same host.
 */
package app.events

import android.app.Activity
import androidx.window.layout.y_2
import flows.LambdaFlow

class WindowLayoutCollector(private val host: LayoutHost, private val activity: Activity) {

    suspend fun collect() {
        val watcher = host.layoutTracker
        val mapper = y_2(watcher, activity, null)
        val flow = LambdaFlow(1, mapper)
        f8.p_2.c(LayoutFlow(flow, host)).collect(LayoutCallback(host))
    }
}
