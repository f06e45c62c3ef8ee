/*
 * Packs many unrelated deferred actions into one Runnable: kind picks a branch in run() and
 * payload is cast to whatever type that branch needs. Nothing is checked at construction, so a
 * kind paired with the wrong payload fails with a ClassCastException only when run() executes.
 * Branches hide loading views, set up an audio session id, send analytics events, sweep a JSON
 * directory, style popups, settle a side sheet, reopen or close cameras and release registrations.
 * Any kind not matched, including negatives and values above 28, falls to the else branch, which
 * expects a SearchController.
 */
package app.webview2

import com.zennodor.stay.R
import app.click.DispatchClickListener
import app.click.ItemAdapter
import analytics.AnalyticsDispatcher
import analytics.AnalyticsEvent
import analytics.ListenerEvent
import android.hardware.camera2.CameraDevice
import android.util.JsonReader
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.util.G_2
import androidx.media3.common.util.b_2
import androidx.media3.common.util.r_2
import androidx.media3.session.a_2
import androidx.recyclerview.widget.RecyclerView
import audio.AudioManagers
import app.browser.tab2.SuggestionList as BrowserController
import com.zennodor.stay.ui.module.home.HomeAppActivity as BrowserPage
import app.handler.CallbackHandler as ItemCallback
import camera.CameraStateCallback
import camera.PendingQueue
import camera.SessionCallback
import com.bugsnag.android.ndk.NativeBridge
import com.zennodor.stay.ui.module.login.LoginStartActivity
import com.zennodor.stay.ui.popup.LoadingPopup
import sheet.SideSheetBehavior
import app.bookmarks2.SpaceFragment as ContentController
import core.Disposer
import app.databinding.BrowserBinding
import app.databinding.VideoParserBinding as DetailPageBinding
import databinding.SearchEngineEditBinding as ListPageBinding
import databinding.LoginStartBinding
import menu.MenuPresenter
import app.sheet.SheetPage as Page
import player.AnalyticsPlayer
import player.PlayerCore
import app.kotlin.Checks
import registry.Registration
import registry.ResultSetter
import scheduling.ReopenTask
import search.SearchController
import sheet.SettleTracker
import storage.JsonFileScanner
import storage.JsonHandler
import app.ui.dialog.NetworkStatusPopup as ActionPopup
import app.ui.dialog.ActionType
import app.ui.dialog.VideoParserFragment as DetailPage
import app.ui.dialog.SearchEngineEditFragment as ListPage
import app.ui.dialog.PreviewDialogFragment as MenuPage
import app.ui.dialog.ClickListener as PopupClickListener
import update.UpdateChecker
import app.ui.ToastHelper
import app.web.ChangeSet as ViewRefs
import video.FrameMonitor
import video.VideoRenderer
import work.PendingAction
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

class TaskRunnable(val kind: Int, val payload: Any) : Runnable {
    /**
     * Always builds kind 2, so run() sends that branch's analytics event for the given player.
     */
    constructor(player: AnalyticsPlayer, ignored: Int) : this(2, player)

    /**
     * Needed because some branches cast to generic types such as LinkedHashSet<SessionCallback>,
     * whose element type cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kinds 14 and 15 do the same for a DetailPage and a ListPage.
            0 -> ((payload as LoginStartActivity).binding as LoginStartBinding).loadingView.hideLoading()
            1 -> {
                val player = payload as PlayerCore
                val generated = AudioManagers.get(player.context).generateAudioSessionId()
                // A result of -1 is stored as 0, so -1 becomes 0 while 17 stays 17.
                val sessionId = if (generated == -1) 0 else generated
                val sessionState = player.audioSessionState
                // The value is stored before the update is built, so sessionState holds the new id
                // even when the update is never posted.
                sessionState.value = sessionId
                val update = b_2(sessionState, sessionId, 0)
                val handler = sessionState.handler as G_2
                // The update is posted only while the handler's looper thread is still alive;
                // otherwise only the stored value changes.
                if (handler.a.looper.thread.isAlive) {
                    handler.c(update)
                }
            }
            2 -> {
                val analytics = (payload as AnalyticsPlayer).analytics
                analytics.sendEvent(analytics.currentEventTime(), 1034, AnalyticsEvent(2))
            }
            3 -> {
                val analytics = payload as AnalyticsDispatcher
                analytics.sendEvent(analytics.currentEventTime(), 1028, AnalyticsEvent(8))
                // Listeners are released only after the event has been sent to them.
                analytics.listeners.release()
            }
            4 -> (payload as r_2).f(-1, ListenerEvent(22))
            5 -> {
                val monitor = payload as FrameMonitor
                // 300000 ms is five minutes: 299999 does nothing, while 300000 flags the renderer
                // and restarts the count at 0.
                if (monitor.elapsedMs >= 300000L) {
                    (monitor.rendererRef.value as VideoRenderer).needsReset = true
                    monitor.elapsedMs = 0L
                }
            }
            6 -> (payload as ContentController).updateEmptyVisibility()
            7 -> {
                val tracker = payload as SettleTracker
                // Cleared first, before settleTo below may run again for the same tracker.
                tracker.posted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper still has settling to do, settleTo is called again with
                // the same target; once it is done, x is applied only when h is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(tracker.targetState)
                }
            }
            // Runs any no-argument function; its result is discarded.
            8 -> (payload as Function0<*>).invoke()
            9 -> {
                val scanner = payload as JsonFileScanner
                val handler = scanner.handlerFactory.invoke() as JsonHandler
                // listFiles returns null when the directory is missing or cannot be listed, and
                // then nothing is scanned.
                val files = scanner.directory.listFiles()
                if (files != null) {
                    for (file in files) {
                        // Non-JSON files are deleted; JSON files are deleted when the handler says so,
                        // kept and passed on when it says no or they cannot be read.
                        val delete = if (file.name.endsWith(".json") && !file.name.endsWith(".static_data.json")) {
                            try {
                                // use closes both readers whether handle returns or throws.
                                BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192).use { reader ->
                                    JsonReader(reader).use { jsonReader -> handler.handle(jsonReader) }
                                }
                            } catch (e: Exception) {
                                false
                            }
                        } else {
                            true
                        }
                        // Each file is either deleted or passed to onFile, never both.
                        if (delete) {
                            file.delete()
                        } else {
                            scanner.onFile.invoke(file)
                        }
                    }
                }
            }
            10 -> (payload as NativeBridge).refreshSymbolTable()
            11 -> {
                val popup = payload as ActionPopup
                val views = popup.networkCallback as ViewRefs
                val actionView = views.title as TextView
                // One of two color resources is chosen, depending on whether the DELETE action is
                // enabled.
                val color = if ((popup.listeners as (ActionType) -> Boolean).invoke(ActionType.DELETE)) R.color.destructive_text else R.color.disabled_text
                actionView.setTextColor(popup.context.getColor(color))
                (views.title as TextView).setOnClickListener(DispatchClickListener(28, popup))
                val callback = ItemCallback(29, popup)
                val items = popup.lock as List<*>
                (views.list as RecyclerView).adapter = ItemAdapter(popup, items, callback, 3)
            }
            12 -> {
                val popup = payload as LoadingPopup
                val window = popup.popup
                val rootView = window.contentView.rootView
                val manager = window.contentView.context.getSystemService("window") as WindowManager
                val params = rootView.layoutParams as WindowManager.LayoutParams
                // 2 = FLAG_DIM_BEHIND
                params.flags = 2 or params.flags
                // Mode -1 gives a light dim of 0.3; any other mode gives 0.7.
                params.dimAmount = if (popup.noValue == -1) 0.3f else 0.7f
                // Applies the changed flags and dim amount to the window, which is already
                // attached.
                manager.updateViewLayout(rootView, params)
                val view = (popup.binding.root as LinearLayout).findViewById<View>(R.id.action_button)
                // findViewById may return null, and then no click listener is set.
                view?.setOnClickListener(PopupClickListener(1, popup))
            }
            13 -> {
                val page: Page<*, *> = payload as MenuPage
                // A DetailPage is pushed only while a MenuPage is still on top, so a run with no
                // page stack, or after the user has moved on, does nothing.
                if (page.pageStack?.topPage is MenuPage) {
                    page.pageStack!!.push(DetailPage())
                }
            }
            14 -> ((payload as DetailPage).binding as DetailPageBinding).loadingView.hideLoading()
            15 -> {
                ((payload as ListPage).binding as ListPageBinding).openBtn.hideLoading()
                // The toast is shown after the list page's loading view is hidden.
                ToastHelper.show(R.string.invalid_url_toast)
            }
            16 -> (payload as CameraDevice).close()
            17 -> {
                val task = payload as ReopenTask
                // A cancelled task does nothing at all.
                if (!task.cancelled) {
                    val callback = task.callback as CameraStateCallback
                    // The camera must be in state 8 or 7 before reopening; any other state fails
                    // the check.
                    Checks.checkState(null, callback.camera.state == 8 || callback.camera.state == 7)
                    // shouldResume picks forceOpen over open; both are passed true.
                    if (callback.shouldResume()) {
                        callback.camera.forceOpen(true)
                    } else {
                        callback.camera.open(true)
                    }
                }
            }
            18 -> {
                val queue = payload as PendingQueue
                // Processing and clearing both happen under the lock, so entries added by other
                // threads wait until the batch has been cleared.
                synchronized(queue.lock) {
                    if (!queue.pending.isEmpty()) {
                        try {
                            queue.process(queue.pending)
                        } finally {
                            // Cleared in finally, so a batch whose processing throws is still
                            // dropped and is not retried on the next run.
                            queue.pending.clear()
                        }
                    }
                }
            }
            19 -> for (callback in payload as LinkedHashSet<SessionCallback>) {
                // LinkedHashSet iterates in insertion order, and each callback receives itself as
                // the argument.
                callback.onClosed(callback)
            }
            20 -> {
                val registration = payload as Registration
                // The released flag makes a second run do nothing; the listener may be null and is
                // notified before the registration leaves its owner's list.
                if (!registration.released) {
                    val listener = registration.listener
                    listener?.onRemoved(registration.value)
                    registration.owner.registrations.remove(registration)
                    registration.released = true
                }
            }
            21 -> (payload as ResultSetter).set(null)
            22 -> (payload as PendingAction).execute()
            // Takes and at once releases the monitor of a, so this run blocks until any thread
            // holding it lets go.
            23 -> synchronized((payload as a_2).a) {}
            24 -> (payload as Disposer).dispose()
            25 -> (payload as MenuPresenter).update()
            26 -> (payload as UpdateChecker).check()
            27 -> (payload as BrowserController).refresh()
            28 -> ((payload as BrowserPage).binding as BrowserBinding).webContainer.webView.clearCache(true)
            else -> (payload as SearchController).setShown(true)
        }
    }
}
