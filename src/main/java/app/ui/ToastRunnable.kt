package app.ui

/**
 * The two queued steps of [ToastHelper]: kind 0 dismisses (the toast is no longer visible and
 * nothing is pending), kind 1 shows (the pending request becomes the visible toast).
 */
class ToastRunnable(private val helper: ToastHelper, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            helper.visible = false
            helper.scheduled = false
        } else {
            helper.scheduled = false
            helper.visible = true
        }
    }
}
