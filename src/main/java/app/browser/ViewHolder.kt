/*
 * A fragment page that shows apps from the home database in a four-column grid and reloads them on
 * taps, on login and on the reload event it declares. It also listens on the event bus for
 * bottom-margin changes and moves its bottom layout to match, animating the move when the page
 * resumes. setupViews opens the database, builds the presenter and adapter, and must run before
 * loadData or onRefresh, since both use those lateinit fields. onDestroy closes the database.
 * Refresh looks up the "app-pull" sync task and either shows loading or runs it.
 */
package app.browser

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import app.compat.Headers
import app.compat.UserSyncTask
import app.storage.DatabaseProvider
import app.databinding.ItemBinding
import app.download.AppDatabase
import app.download.adapter.DownloadListAdapter
import app.data.apps.AppPresenter
import app.ui.swipe.SwipeCallback
import app.web.EventBus
import app.action.ActionLambda
import app.handler.CallbackHandler
import com.zennodor.stay.util.Event
import kotlinx.coroutines.launch

class ViewHolder : BaseFragment<ItemBinding>() {

    lateinit var presenter: AppPresenter
    lateinit var appAdapter: DownloadListAdapter
    private val spacingDecoration = SwipeCallback().apply { swipeFlags = 15 }
    /**
     * Margin reached by the last onResume animation. It starts at 0, so the first resume with a
     * nonzero margin animates up from 0.
     */
    private var lastBottomMargin: Int = 0

    /** Bottom margin of the page's bottom layout, from the last StartedMarginBottomChange event. */
    var bottomMargin: Int = 0

    /**
     * Held so onDestroy can close the database opened in setupViews. It stays null if setupViews
     * never ran.
     */
    var repository: AppDatabase? = null

    override fun reloadEvents(): List<String> {
        return listOf(Event.AppNotifyReloadData.getName())
    }

    override fun setupViews() {
        val hostActivity = activity as AppCompatActivity
        // Collected on the activity's scope so margin changes are seen while this page is hidden
        hostActivity.lifecycleScope.launch {
            EventBus.getFlow(Event.StartedMarginBottomChange::class.java.simpleName)
                .collect { event ->
                    ((event as? Event)?.userInfo?.get("margin") as? Int)?.let { bottomMargin = it }
                    hostActivity.runOnUiThread { updateLayout() }
                }
        }

        binding.headerLayout.setOnClickListener { loadData() }
        binding.titleView.setOnClickListener { binding.appList.smoothScrollToPosition(0) }
        binding.iconView.setOnClickListener { onRefresh() }

        appAdapter = DownloadListAdapter(
            requireContext(),
            CallbackHandler(19, this),
            ActionLambda(7, this),
            1
        )

        binding.appList.adapter = appAdapter
        binding.appList.layoutManager = GridLayoutManager(context, 4)

        // Swipe state and move callbacks go to the adapter.
        spacingDecoration.attachToRecyclerView(binding.appList)
        spacingDecoration.stateListener = appAdapter
        spacingDecoration.moveListener = appAdapter

        val database = DatabaseProvider.homeDb()
        repository = database
        presenter = AppPresenter(database)

        // This first load needs presenter, so it follows the lines that set it.
        loadData()

        lifecycleScope.launch {
            EventBus.getFlow(Event.UserDidLogin::class.java.simpleName)
                .collect { data ->
                    loadData()
                }
        }
        val syncTask = Headers.getInstance().findTask("app-pull") as? UserSyncTask

        // This only shows loading. Unlike onRefresh, it never starts the task.
        if (syncTask != null && syncTask.needsSync) {
            host?.showLoading()
        }
    }

    /** Applies [bottomMargin] to the bottom layout; onResume animates to it. */
    fun updateLayout() {
        val params = binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        binding.bottomLayout.layoutParams = params
    }

    override fun loadData() {
        lifecycleScope.launch {
            try {
                val apps = presenter.loadApps()
                // Items are copied into a new ArrayList. An exception from loadApps leaves the
                // adapter's current items in place.
                appAdapter.setItems(ArrayList(apps))
            } catch (e: Exception) {
            }
        }
    }

    override fun inflateBinding(container: ViewGroup?): ItemBinding {
        return ItemBinding.inflate(layoutInflater, container, false)
    }

    override fun fetchEndEvents(): List<String> {
        return listOf(Event.AppNotifyRemoteFetchEnd.getName())
    }

    override fun fetchStartEvents(): List<String> {
        return listOf(Event.AppNotifyRemoteFetchStart.getName())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onDestroy() {
        repository?.close()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // updateLayout first jumps the layout to bottomMargin, then the animator drives it from
        // lastBottomMargin back to that value. For example, with last 0 and current 120, the
        // margin runs 0 to 120 over 300 ms.
        updateLayout()
        val params = binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMargin = params.bottomMargin
        if (bottomMargin != lastBottomMargin) {
            // Animate from the last applied margin to the current one
            val animator = ValueAnimator.ofInt(lastBottomMargin, bottomMargin)
            animator.duration = 300L
            animator.interpolator = DecelerateInterpolator(2.5f)
            animator.addUpdateListener { animation ->
                params.bottomMargin = animation.animatedValue as Int
                binding.bottomLayout.layoutParams = params
            }
            animator.start()
            // This is recorded at start, so a resume during the animation with an unchanged margin
            // does not restart it.
            lastBottomMargin = bottomMargin
        }
    }

    override fun onRefresh() {
        val syncTask = Headers.getInstance().findTask("app-pull") as? UserSyncTask
        if (syncTask != null) {
            // A task that still needs sync only shows loading. When no task is registered, the
            // call does nothing.
            if (syncTask.needsSync) {
                host?.showLoading()
            } else {
                syncTask.execute()
            }
        }
    }

    override fun syncProgressEvents(): List<String> {
        return listOf(Event.AppNotifySyncProgress.getName())
    }
}
