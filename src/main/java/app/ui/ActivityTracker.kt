/*
 * Tracks one activity through lifecycle callbacks and ignores every other activity. Pausing the
 * tracked activity calls helper.schedule; destroying it does the same, then unregisters the
 * callbacks and drops both references. windowManager prefers the tracked activity's window manager
 * and falls back to the app's window service.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import com.zennodor.stay.MyApp

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    var appContext: MyApp? = null
    var activity: Activity? = null
    var helper: ToastHelper? = null

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The check uses identity, so only the exact tracked instance counts.
        if (this.activity !== activity) {
            return
        }
        helper?.schedule()
        // This must run before activity is nulled, because unregistering needs that reference. It
        // also drops helper, after schedule has run.
        detachActivity()
        this.activity = null
    }

    override fun onActivityPaused(activity: Activity) {
        if (this.activity !== activity) {
            return
        }
        helper?.schedule() ?: return
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    val windowManager: WindowManager?
        get() {
            val weakRef = activity
            if (weakRef != null) {
                // A destroyed activity yields null rather than falling back to appContext.
                return if (weakRef.isDestroyed) null else weakRef.windowManager
            }
            val appContext = appContext
            if (appContext != null) {
                return appContext.getSystemService("window") as WindowManager
            }
            return null
        }

    fun detachActivity() {
        helper = null
        val weakRef = activity ?: return
        weakRef.unregisterActivityLifecycleCallbacks(this)
    }
}
