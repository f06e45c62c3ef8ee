/*
 * Runs one of eleven actions picked by kind, casting target to the type that branch needs; any
 * other kind shows target as a long toast. Branch 6 does one pass over a download queue: it takes
 * a snapshot of pending downloads, resolves each one's network rule, and starts those that qualify
 * through the manager's running map and slot counter. When that pass starts nothing, the retry
 * delay grows.
 */
package app.task

import android.widget.Toast
import app.browser.ImageLoadCallback
import app.ui.ToastUtils
import context.AppContext
import com.zennodor.stay.R
import com.zennodor.stay.ui.widget.SiteWidget
import java.util.concurrent.TimeUnit

/**
 * Only kind 5 accepts a null target; every other branch casts it as non-null.
 */
class TaskRunner(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val state = target as PopupState
                val isPopupShowing = state.popup.isPopupShowing()
                state.updateState(isPopupShowing)
                // wasShowing is written only after updateState, so during that call it still holds
                // the previous run's value.
                state.wasShowing = isPopupShowing
            }
            1 -> {
                // The !! throws when the layout has no edit text.
                val parent = (target as com.google.android.material.textfield.TextInputLayout).editText!!
                parent.requestLayout()
            }
            2 -> {
                (target as com.zennodor.stay.ui.widget.MyWebView).reload()
            }
            3 -> {
                val callback = target as ImageLoadCallback
                // The callback's secondary object must be a SiteWidget.
                val widget = callback.secondary as SiteWidget
                widget.imageView.setImageResource(R.drawable.ic_default_favicon)
            }
            4 -> {
                val countdown = target as v1.e_2
                // Under the lock, the run is skipped once m is set; otherwise l drops by one.
                // Reaching exactly 0 calls a(), and dropping below 0 stores an
                // IllegalStateException in n. Example: with l = 1, the first run calls a() and a
                // second run stores the exception.
                synchronized(countdown.a) {
                    if (countdown.m) {
                        return
                    }
                    countdown.l = countdown.l - 1
                    val remaining = countdown.l
                    if (remaining <= 0) {
                        if (remaining < 0) {
                            val exception = IllegalStateException()
                            synchronized(countdown.a) {
                                countdown.n = exception
                            }
                        } else {
                            countdown.a()
                        }
                    }
                }
            }
            5 -> {
                (target as A7.m_2?)?.j(q7.e_2.ENQUEUE_NOT_SUCCESSFUL)
            }
            6 -> {
                val queue = target as w7.c_2
                // All work needs queue.a(); the loop re-checks it and queue.c.a() on each item, so
                // the pass can stop partway.
                if (queue.a()) {
                    if (queue.c.a() && queue.a()) {
                        val snapshot = synchronized(queue.j) {
                            try {
                                (queue.b.a as r7.g_2).v(queue.i)
                            } catch (e: Exception) {
                                // A failed snapshot counts as empty, which leaves needsBackoff
                                // true.
                                emptyList()
                            }
                        }
                        // Stays true unless at least one download gets started below.
                        var needsBackoff = true
                        if (snapshot.isNotEmpty() && h1.d_2.z(queue.d.a)) {
                            val lastIndex = snapshot.lastIndex
                            if (lastIndex >= 0) {
                                var i = 0
                                // This walks indices 0 to lastIndex; the check on i == lastIndex
                                // below ends the walk after the last item.
                                while (queue.c.a() && queue.a()) {
                                    val download = snapshot[i]
                                    val hasStoragePermission2 = ToastUtils.isPackageAllowed(download.c)
                                    // The parentheses go around the first two tests: the loop
                                    // stops when neither isPackageAllowed nor h1.d_2.z holds, or
                                    // when queue.a() is false.
                                    if (!hasStoragePermission2 && !h1.d_2.z(queue.d.a) || !queue.a()) {
                                        break
                                    }
                                    // A queue-wide setting wins unless it is GLOBAL_OFF, then the
                                    // download's own setting applies, else ALL. Example: queue
                                    // GLOBAL_OFF with download WIFI_ONLY gives WIFI_ONLY.
                                    val networkType = if (queue.k != q7.k_2.GLOBAL_OFF) {
                                        queue.k
                                    } else if (download.l != q7.k_2.GLOBAL_OFF) {
                                        download.l
                                    } else {
                                        q7.k_2.ALL
                                    }
                                    val context = queue.d.a
                                    val requiredConditionsMet = when {
                                        networkType == q7.k_2.WIFI_ONLY -> {
                                            val cm = context.getSystemService("connectivity") as android.net.ConnectivityManager
                                            val capabilities = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                                            // Without an active network or its capabilities, the
                                            // condition counts as not met.
                                            capabilities?.hasTransport(1) ?: false
                                        }
                                        networkType == q7.k_2.UNMETERED -> {
                                            val cm = context.getSystemService("connectivity") as android.net.ConnectivityManager
                                            cm.isActiveNetworkMetered.not()
                                        }
                                        networkType == q7.k_2.ALL -> h1.d_2.z(context)
                                        else -> false
                                    }

                                    // An unmet condition hands the download to g, yet the download
                                    // can still start below if the package is allowed.
                                    if (!requiredConditionsMet) {
                                        (queue.f.i as v7.n_2).g(download)
                                    }

                                    // needsBackoff is cleared whenever this branch is entered,
                                    // even if the manager refuses to start the download.
                                    if (hasStoragePermission2 || requiredConditionsMet) {
                                        if (!queue.c.n(download.a) && queue.a()) {
                                            val manager = queue.c
                                            // Starts the download unless it is already running or the queue is full.
                                            synchronized(manager.o) {
                                                if (manager.u) {
                                                    throw F0.m_2("DownloadManager is already shutdown.")
                                                }
                                                // s records running ids, and t counts them against
                                                // the limit r. On success, t, s and coordinator.c
                                                // are updated before the task is handed to executor
                                                // p.
                                                if (manager.s.containsKey(download.a)) {
                                                    manager.c.a("DownloadManager already running download $download")
                                                } else if (manager.t >= manager.r) {
                                                    manager.c.a("DownloadManager cannot init download $download because the download queue is full")
                                                } else {
                                                    manager.t++
                                                    manager.s.put(download.a, null)
                                                    val coordinator = manager.g
                                                    val id = download.a
                                                    synchronized(coordinator.b) {
                                                        (coordinator.c as LinkedHashMap<Int, Any?>).put(id, null)
                                                    }
                                                    val executor = manager.p
                                                    if (executor != null && !executor.isShutdown) {
                                                        executor.execute(r2.t0_2(download, 14, manager))
                                                    }
                                                }
                                            }
                                        }
                                        needsBackoff = false
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        }
                        if (needsBackoff) {
                            // 500 ms jumps to one minute; after that the delay doubles, 60000 to
                            // 120000 to 240000. The log reports it in whole minutes.
                            queue.n = if (queue.n == 500L) 60000L else queue.n * 2L
                            queue.e.a("PriorityIterator backoffTime increased to " + TimeUnit.MILLISECONDS.toMinutes(queue.n) + " minute(s)")
                        }
                    }
                    // This runs after every pass while queue.a() holds, whether or not the delay
                    // grew.
                    if (queue.a()) {
                        queue.b()
                    }
                }
            }
            7 -> {
                val session = target as x.c_2
                val callback = session.g
                if (callback != null) {
                    callback.b(null)
                    // Clearing g after the call means a second run does nothing.
                    session.g = null
                }
            }
            8 -> {
                // The priority change stays on this thread after the wrapped runnable finishes.
                android.os.Process.setThreadPriority(-3)
                (target as Runnable).run()
            }
            9 -> {
                val callback = target as y.N_2
                synchronized(callback.w) {
                    callback.y = null
                    val data = callback.x
                    if (data != null) {
                        // x is cleared before f runs under the lock, so each pending value is
                        // handed over only once.
                        callback.x = null
                        callback.f(data)
                    }
                }
            }
            10 -> {
                (target as y.i0_2).r()
            }
            else -> {
                // The fallback requires target to be a String.
                Toast.makeText(AppContext.applicationContext(), target as String, Toast.LENGTH_LONG).show()
            }
        }
    }
}
