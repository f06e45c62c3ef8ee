/*
 * Keeps two ToastRunnable instances bound to this helper. When scheduled is set, schedule cancels
 * any pending dismissRunnable and runs showRunnable: directly on the main thread, or by posting it
 * there. The companion holds one main-looper Handler shared by every instance, a shortcut for
 * string-resource toasts, and an accessibility announcement for a view.
 */
package app.ui

import android.content.ContextWrapper
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

class ToastHelper(wrapper: ContextWrapper, val listener: Any?) {

    val packageName = wrapper.packageName
    var scheduled = false
    var visible = false
    var tracker: ActivityTracker? = null
    val dismissRunnable = ToastRunnable(this, 0)
    val showRunnable = ToastRunnable(this, 1)

    fun schedule() {
        // schedule never changes the flag, so it must be set elsewhere first.
        if (!this.scheduled) {
            return
        }
        val handler = mainHandler
        handler.removeCallbacks(this.dismissRunnable)
        val mainLooper = Looper.myLooper() == Looper.getMainLooper() 
        val runnable = this.showRunnable
        if (mainLooper) {
            runnable.run()
        } else {
            // Any earlier post is removed first, so at most one showRunnable waits in the queue.
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }
    }
    companion object {
        val mainHandler = Handler(Looper.getMainLooper())

        /** Shows the string resource as a toast, from any thread. */
        @JvmStatic
        fun show(res: Int) = app.web.ViewUtils.showToastRes(res)

        // Lets accessibility services announce the view as a toast (notification state change event).
        fun announceToast(helper: ToastHelper, view: View) {
            val context = view.context
            val systemService = context.getSystemService("accessibility")
            val accessibilityManager = systemService as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                // On API 30 and up the event is constructed directly; older versions call obtain.
                val event = if (Build.VERSION.SDK_INT >= 30) {
                    val createEvent = AccessibilityEvent()
                    createEvent.eventType = 64
                    createEvent
                } else {
                    AccessibilityEvent.obtain(64)
                }
                event.className = "android.widget.Toast"
                event.packageName = context.packageName
                // The view fills in its content before the event is sent.
                view.dispatchPopulateAccessibilityEvent(event)
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }
    }
}
