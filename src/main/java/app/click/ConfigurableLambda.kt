/*
 * Packs thirteen small actions into one no-argument function object. Kind picks the branch, and
 * payload is cast to whatever type that branch needs, so a payload of the wrong type throws
 * ClassCastException. Branches either perform a side effect and return Unit (or null for kind 2)
 * or return a looked-up value such as a Context, a RoleManager, a fresh Options or a mode index.
 */
package app.click

import android.app.role.RoleManager
import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.tabs2.ListRefresher as ContainerFragment
import base.BaseFragment as ContentFragment
import app.databinding.BrowserBinding
import app.core.Resolver
import app.data.Holder
import app.engine.Options.copyOptions
import app.engine.Options
import app.mode.ModeProvider
import app.options.OptionsBuilder
import app.options.OptionsScope
import mini.ActivityRef
import app.session.Session
import app.task.Fetch
import app.ui.settings.SettingsFragment
import app.util.EnabledStates.isEnabled
import app.event.ListenerHolder as Watcher
import app.web.EventBus
import com.zennodor.stay.ui.SearcherActivity
import com.zennodor.stay.ui.module.home.HomeAppActivity
import com.zennodor.stay.util.Event

class ConfigurableLambda(val kind: Int, val payload: Any?) : () -> Any? {

    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = payload as SearcherActivity
            val decorView = activity.window.decorView
            // bottom inset of the keyboard, 0 when unknown
            val margin = ViewCompat.getRootWindowInsets(decorView)
                ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            // Posts the inset under the "margin" key with a zero delay.
            EventBus.postDelayed(
                Event.StartedMarginBottomChange(mapOf("margin" to margin)),
                0L
            )
            Unit
        }

        1 -> payload as Context
        2 -> {
            (payload as FragmentActivity).reportFullyDrawn()
            null
        }
        3 -> (payload as Holder<Resolver>).value.resolve(34)
        4 -> {
            // This is a safe cast: when the fragment with that id is missing or is not a
            // ContentFragment, candidate is null and nothing is refreshed.
            val candidate =
                (payload as ContainerFragment).childFragmentManager.findFragmentById(2131297094) as? ContentFragment<*>
            candidate?.refresh()
            Unit
        }

        5 -> {
            ((payload as HomeAppActivity).getBinding() as BrowserBinding).webContainer.webView.reload()
            Unit
        }
        6 -> {
            ((payload as ActivityRef).getBinding() as BrowserBinding).webContainer.webView.reload()
            Unit
        }
        7 -> (payload as SettingsFragment).requireActivity().getSystemService("role") as RoleManager

        // returns a copy of the owner's options
        8 -> {
            val scope = payload as OptionsScope
            val options = scope.options
            // The !! throws NullPointerException when the scope has no owner, before any Options
            // is created.
            scope.owner!!
            // A new Options instance is filled from the scope's options, so the caller never
            // receives the scope's own object; kind 9 does the same from an OptionsBuilder.
            val copy = Options()
            copyOptions(options, copy)
            copy
        }
        9 -> {
            val builder = payload as OptionsBuilder
            val options = builder.options
            builder.owner!!
            val copy = Options()
            copyOptions(options, copy)
            copy
        }
        10 -> {
            val session = (payload as Fetch).target as Session
            val handle = session.handle
            // handle.lock is held around ensureOpen and the ready check, with guard.lock nested
            // inside it; any other code taking both locks must take them in this same order.
            synchronized(handle.lock) {
                val engine = handle.engine
                engine.ensureOpen()
                val guard = engine.initGuard
                // the ready notification is sent only once
                synchronized(guard.lock) {
                    if (!guard.done) {
                        engine.notifyReady(true, engine.snapshot())
                        guard.done = true
                    }
                }
            }
            // onStarted runs after both locks are released, and it runs on every call while
            // autoStart is set, not only on the first.
            if (session.autoStart) {
                session.listener.onStarted()
            }
            Unit
        }
        11 -> {
            val watcher = payload as Watcher
            // All four checks must pass; an elapsed value of exactly 500 is not enough, while 501
            // is.
            if (!watcher.closed && !watcher.triggered && isEnabled(watcher.state.value) && watcher.elapsed > 500L) {
                watcher.trigger()
            }
            Unit
        }

        // maps the mode to its index
        else -> when ((payload as ModeProvider).getMode().ordinal) {
            // This branch is reached for any kind not listed above, including negative ones;
            // ordinals 0 to 3 map to themselves, and any other ordinal throws
            // NoWhenBranchMatchedException.
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
