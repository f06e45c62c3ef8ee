/*
 * Routes values from Kotlin flows to screen-specific reactions. One class serves many collectors,
 * and stateIndex, fixed at construction, picks the branch that emit runs for every value. Most
 * branches cast the value to Event, owner to something with a lifecycle, and capture to the object
 * to update. They then wait until that lifecycle is at least CREATED and act on one Event subtype,
 * ignoring the rest. Branches 0 and 2 have no lifecycle gate, and any index outside 0 to 14 treats
 * capture as an (Event) -> Unit callback. The constructor arguments must match the index, or the
 * casts throw ClassCastException on the first value.
 */
package app.events

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import api.ApiClient
import app.webview2.ErrorToastHandler
import app.webview2.LoginResponseHandler
import app.tabs2.ListRefresher
import com.zennodor.stay.ui.SearcherActivity
import com.zennodor.stay.ui.module.account.SubscribeActivity
import com.zennodor.stay.ui.module.login.LoginStartActivity
import com.zennodor.stay.ui.module.more.BrowserUAActivity
import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity
import com.zennodor.stay.util.Event
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.download.MediaType
import app.download.DirectoryDao
import app.ui.dialog.DialogLauncher
import app.ui.dialog.DownloadDialogFragment
import app.ui.dialog.PreviewDialogFragment
import app.download.adapter.DownloadTabsFragment
import app.download.adapter.FolderListFragment
import app.browser.ViewHolder
import host.HostLifecycleOwner
import kotlinx.coroutines.flow.FlowCollector
import androidx.appcompat.app.AppCompatActivity as HttpClient
import app.ui.plugin.PluginListFragment
import app.extension.Extension
import app.sheet.MessageSheetPage
import app.bookmarks2.SpaceFragment
import spec.TrackedSpec
import app.bookmarks.TabDao2
import app.bookmarks.TempTabDao
import tracking.StateChangeListener
import tracking.TrackedState
import app.web.ViewUtils
import java.util.Locale

/**
 * Shared flow collector; [stateIndex] selects the handler, [owner] and [capture] are its receivers.
 */
class EventCollector(
    @JvmField val owner: Any?,
    @JvmField val stateIndex: Int,
    @JvmField val capture: Any?
) : FlowCollector<Any?> {
    /**
     * Runs once for each value the flow delivers, and an instance keeps the same stateIndex for
     * its whole life. A gated branch suspends here until its lifecycle allows the block to run, so
     * flow collection does not move on to the next value until the block has run.
     */
    override suspend fun emit(value: Any?) {
        when (stateIndex) {
            0 -> {
                // Only the first display feature is examined. An empty list gives null, and a
                // first feature that is not a FoldingFeature is dropped even if a fold appears
                // later in the list.
                val display = (value as WindowLayoutInfo).displayFeatures.firstOrNull()
                if (display is FoldingFeature) {
                    (owner as FlowCollector<Any?>).emit(display)
                }
            }

            1 -> {
                val event = value as Event
                val lifecycleOwner = owner as SearcherActivity
                val activity = capture as SearcherActivity
                // withStateAtLeast suspends until the lifecycle is at least CREATED and then runs
                // the block, so no event is acted on before the owner is created.
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.AppThemeDidChange) {
                        // Recreating the activity makes it pick up the new theme; every other
                        // event type is ignored.
                        activity.recreate()
                    }
                }
            }

            2 -> {
                val state = value as TrackedState
                // Not gated by any lifecycle: every state value goes straight to the listener
                // together with the spec captured at construction.
                val spec = capture as TrackedSpec
                (owner as StateChangeListener).onStateChanged(spec, state)
            }

            3 -> {
                val event = value as Event
                val lifecycleOwner = owner as LifecycleOwner
                val page = capture as ListRefresher
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.UserDidLogin) {
                        // After a login only the profile header is refreshed; other events are
                        // ignored.
                        page.updateProfileHeader()
                    }
                }
            }

            4 -> {
                val event = value as Event
                val lifecycleOwner = owner as SubscribeActivity
                val activity = capture as SubscribeActivity
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.WechatDidPay) {
                        // The sheet left by an earlier payment is dismissed first, so at most one
                        // of these sheets is on screen; a null field skips this step.
                        activity.productRepository?.dismiss()
                        val launcher =
                            DialogLauncher(
                                activity,
                                activity.supportFragmentManager,
                                MessageSheetPage(),
                                false,
                                null
                            )
                        // Stored so that the next payment event can dismiss this sheet in turn.
                        activity.productRepository = launcher
                        launcher.show()
                        activity.updateMembershipButton()
                    }
                }
            }

            5 -> {
                val event = value as Event
                val lifecycleOwner = owner as HostLifecycleOwner
                val fragment = capture as DownloadTabsFragment
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.AddDownloadTask) {
                        // A params entry that is missing, not a String, or blank ends the block
                        // without showing any dialog.
                        val params = (event.userInfo?.get("params") as? String)
                            ?: return@withStateAtLeast
                        // The type may be missing; only Video enters the preview check below.
                        val type = event.userInfo?.get("type") as? MediaType
                        if (params.isBlank()) return@withStateAtLeast
                        try {
                            if (type == MediaType.Video) {
                                // For video, params is parsed as a JSON array of objects and only
                                // the first object is examined. An empty array throws at list[0],
                                // and the catch then leads to the download dialog.
                                val list = GsonBuilder().create().fromJson<List<Map<String, Any>>>(
                                    params,
                                    object : TypeToken<List<Map<String, Any>>>() {}.type
                                )
                                val map = list[0]
                                val sourceType = map["type"] as String?
                                val downloadUrl = map["downloadUrl"] as String?
                                if ("source" != sourceType) {
                                    // The lower-cased URL path is used for the extension tests,
                                    // and it is "" when there is no download URL.
                                    val url = downloadUrl?.let(ViewUtils::urlPath)?.lowercase(
                                        Locale.getDefault()
                                    ) ?: ""
                                    // The preview opens when a non-source type is set, or when the
                                    // URL is not a recognised direct video. For example, type null
                                    // with a path ending ".m3u8" fails every clause and goes to
                                    // the download dialog, while type "link" opens the preview
                                    // whatever the URL.
                                    if (sourceType != null || downloadUrl == null || downloadUrl.isBlank() ||
                                        (!url.endsWith(".mp4") &&
                                            !url.endsWith(".m3u8") &&
                                            !downloadUrl.contains("googlevideo.com") &&
                                            (!downloadUrl.contains("telegram") || !url.contains(".mp4")))
                                    ) {
                                        val qualityLabel = map["qualityLabel"] as String?
                                        val activity = fragment.requireActivity()
                                        val fragmentManager =
                                            fragment.requireActivity().supportFragmentManager
                                        val newInstance = PreviewDialogFragment()
                                        val args = Bundle()
                                        args.putString("url", downloadUrl!!)
                                        args.putString("qualityLabel", qualityLabel)
                                        newInstance.setArguments(args)
                                        DialogLauncher(
                                            activity,
                                            fragmentManager,
                                            newInstance,
                                            true,
                                            null
                                        ).show()
                                        // Returning here stops the download dialog below from
                                        // opening as well.
                                        return@withStateAtLeast
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            // fall back to the download dialog
                        }
                        // Reached for non-video types, for "source" entries, for direct video
                        // links the test above let through, and after any exception in the video
                        // branch.
                        val activity = fragment.requireActivity()
                        val fragmentManager =
                            fragment.requireActivity().supportFragmentManager
                        val newInstance = DownloadDialogFragment()
                        val args = Bundle()
                        args.putString("params", params)
                        // The media type is passed as its integer code, and popToRoot asks the
                        // dialog to return to its root page.
                        args.putInt("type", type!!.code)
                        args.putBoolean("popToRoot", true)
                        newInstance.setArguments(args)
                        DialogLauncher(
                            activity,
                            fragmentManager,
                            newInstance,
                            true,
                            null
                        ).show()
                    }
                }
            }

            6 -> {
                val event = value as Event
                val lifecycleOwner = owner as FolderListFragment
                val fragment = capture as FolderListFragment
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.UserDidLogin) {
                        // After a login the folder mapper is rebuilt from the fragment's folder
                        // store, which must be non-null here, and then the list is reloaded.
                        fragment.mapper =
                            DirectoryDao(fragment.folderStore!!)
                        fragment.reload()
                    }
                }
            }

            7 -> {
                val event = value as Event
                val lifecycleOwner = owner as HostLifecycleOwner
                val holder = capture as ViewHolder
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.StartedMarginBottomChange) {
                        // A margin that is missing or not an Int leaves the holder unchanged.
                        val margin =
                            event.userInfo?.get("margin") as? Int ?: return@withStateAtLeast
                        holder.bottomMargin = margin
                    }
                }
            }

            8 -> {
                val event = value as Event
                val lifecycleOwner = owner as ViewHolder
                val holder = capture as ViewHolder
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.UserDidLogin) {
                        // A login makes the holder reload its content.
                        holder.reload()
                    }
                }
            }

            9 -> {
                val event = value as Event
                val lifecycleOwner = owner as HttpClient
                val activity = capture as HttpClient
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    // Only an activity whose simple class name equals the event's "name" entry
                    // closes. finishAndRemoveTask also removes its task from the recent-apps list.
                    if (event is Event.MiniAppEvent && activity.javaClass.kotlin.simpleName == event.userInfo?.get("name")) {
                        activity.finishAndRemoveTask()
                    }
                }
            }

            10 -> {
                val event = value as Event
                val lifecycleOwner = owner as LoginStartActivity
                val activity = capture as LoginStartActivity
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.WechatDidAuth) {
                        val code =
                            event.userInfo?.get("code") as? String
                        // A code that is missing, not a String, or blank sends no request.
                        if (code != null && !code.isBlank()) {
                            // Exchanges the code at the third-party login endpoint with login_type
                            // wechat_app. The reply goes to LoginResponseHandler, and failures go
                            // to the shared ErrorToastHandler.
                            ApiClient.request(
                                "/user/third-party-login",
                                mapOf(
                                    Pair(
                                        "login_type",
                                        "wechat_app"
                                    ), Pair("code", code)
                                ), LoginResponseHandler(activity, 1),
                                ErrorToastHandler.oneInstance
                            )
                        }
                    }
                }
            }

            11 -> {
                val event = value as Event
                val lifecycleOwner = owner as BrowserUAActivity
                val activity = capture as BrowserUAActivity
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.BrowserUADidChange) {
                        // A user-agent change rebuilds the activity's views so they show the new
                        // value.
                        activity.initViews()
                    }
                }
            }

            12 -> {
                val event = value as Event
                val lifecycleOwner = owner as SearchEngineManageActivity
                val activity = capture as SearchEngineManageActivity
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.SearchEngineDidChange) {
                        // Reloads the engine list through the static helper, with this activity as
                        // the target.
                        SearchEngineManageActivity.refreshEngines(activity)
                    }
                }
            }

            13 -> {
                val event = value as Event
                val lifecycleOwner = owner as PluginListFragment
                val fragment = capture as PluginListFragment
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.PluginNotifyReloadData) {
                        val uuid =
                            event.userInfo?.get("uuid") as? String ?: return@withStateAtLeast
                        // Scans the adapter's items in order. Only the first plugin whose uuid
                        // matches is flagged needsReload and redrawn, and the scan stops there; if
                        // nothing matches, nothing changes.
                        for (i in 0 until fragment.pluginAdapter.items.size) {
                            if ((fragment.pluginAdapter.items[i] as Extension).uuid == uuid) {
                                (fragment.pluginAdapter.items[i] as Extension).needsReload = true
                                fragment.pluginAdapter.notifyItemChanged(i)
                                return@withStateAtLeast
                            }
                        }
                    }
                }
            }

            14 -> {
                val event = value as Event
                val lifecycleOwner = owner as SpaceFragment
                val fragment = capture as SpaceFragment
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    if (event is Event.UserDidLogin) {
                        // Both DAOs are rebuilt on the fragment's database, which must be non-null
                        // here, before the spaces are loaded again.
                        fragment.tabDao = TabDao2(fragment.database!!)
                        fragment.tempTabDao = TempTabDao(fragment.database!!)
                        fragment.loadSpaces()
                    }
                }
            }

            else -> {
                val event = value as Event
                val lifecycleOwner = owner as LifecycleOwner
                // Any other index expects capture to be an (Event) -> Unit lambda. It receives
                // every event, unfiltered, once the lifecycle is at least CREATED.
                val callback = capture as (Event) -> Unit
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                    callback.invoke(event)
                }
            }
        }
    }
}
