/*
 * Shows one folder's bookmarks in a list and wires the toolbar, drag handling, selection popup,
 * pull refresh and import results to that list. The parent folder id comes from the fragment
 * arguments in onCreate; initViews then builds the adapter and database access and runs the first
 * reloadBookmarks. Later reloads come from folder-change and login events on EventBus, onReady,
 * and the reload event posted after an import. Inside BookmarkActivity the fragment closes that
 * activity when its parent folder no longer exists for the current user, and it hides search.
 */
package app.bookmarks2

import account.user.UserSession
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bookmarks.BookmarkDao
import app.databinding.FragmentBookmarkBinding
import app.download.AppDatabase
import app.importer.BookmarkImporter
import app.storage.DatabaseProvider
import app.tabs2.BaseFragment
import app.ui.dialog.ActionType
import app.ui.dialog.NetworkStatusPopup
import app.web.ChangeSet
import app.web.EventBus
import com.zennodor.stay.R
import app.compat.UserSyncTask as STPullTask
import app.compat.ChangeSyncTask as STPushTask
import app.compat.Headers as SyncTaskManager
import com.zennodor.stay.ui.CategorySearchActivity
import com.zennodor.stay.ui.module.tab.BookmarkActivity
import com.zennodor.stay.util.Event
import kotlinx.coroutines.launch
import coroutines.CoroutineScopeKt

class BookmarkFragment : BaseFragment<FragmentBookmarkBinding>() {
    lateinit var bookmarkAdapter: BookmarkAdapter
    @JvmField
    var actionPopup: NetworkStatusPopup? = null
    /**
     * Stays empty when the arguments carry no "parentId", and is passed unchanged to the adapter
     * and to the parent check in reloadBookmarks.
     */
    @JvmField
    var folderId: String = ""
    /**
     * Set only in initViews, so reloadBookmarks and onActivityResult must not run before it.
     */
    lateinit var mapper: BookmarkDao
    /**
     * Kept so that onDestroy can close the same database that mapper wraps.
     */
    @JvmField
    var database: AppDatabase? = null

    private val dragHelper: BookmarkSwipeCallback = BookmarkSwipeCallback(this).apply {
        swipeFlags = 3
    }

    override fun getRefreshEvents(): List<String> = listOf(Event.BookmarkNotifyRemoteFetchStart.getName())

    override fun getClearEvents(): List<String> = listOf(Event.BookmarkNotifyRemoteFetchEnd.getName())

    override fun getCounterEvents(): List<String> = listOf(Event.BookmarkNotifySyncProgress.getName())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            folderId = args.getString("parentId", "")
        }
    }

    override fun inflateBinding(
        root: ViewGroup
    ): FragmentBookmarkBinding {
        val view = layoutInflater.inflate(R.layout.activity_browser2, root, false)
        // Every required child view must exist; otherwise the missing id is reported
        var missingId = R.id.search_button
        val searchButton = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
        if (searchButton != null) {
            missingId = R.id.add_button
            val addButton = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
            if (addButton != null) {
                missingId = R.id.more_button
                val moreButton = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
                if (moreButton != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (recyclerView != null) {
                        missingId = R.id.text_search
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            missingId = R.id.text_add
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                missingId = R.id.text_more
                                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                    // Only the three buttons and the list go into the binding; the
                                    // three text views are required to exist but are not stored.
                                    return FragmentBookmarkBinding(
                                        view as LinearLayout,
                                        searchButton,
                                        addButton,
                                        moreButton,
                                        recyclerView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding.addButton.setOnClickListener(ToolbarClickListener(this, 0))
        binding.moreButton.setOnClickListener(ToolbarClickListener(this, 1))
        // Inside BookmarkActivity the search button stays hidden and gets no listener.
        if (requireActivity() is BookmarkActivity) {
            binding.searchButton.visibility = View.GONE
        } else {
            binding.searchButton.visibility = View.VISIBLE
            binding.searchButton.setOnClickListener(ToolbarClickListener(this, 2))
        }
        bookmarkAdapter = BookmarkAdapter(BookmarkActionHandler(this, 2), requireContext(), folderId)
        binding.recyclerView.adapter = bookmarkAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The swipe callback reports drag state and moves to the adapter, which reorders items and
        // saves positions.
        dragHelper.attachToRecyclerView(binding.recyclerView)
        dragHelper.stateListener = bookmarkAdapter
        dragHelper.moveListener = bookmarkAdapter
        val db = DatabaseProvider.tabDb()
        database = db
        mapper = BookmarkDao(db)
        reloadBookmarks()
        // Each collector runs in lifecycleScope and reloads the list for every folder-change or
        // login event until that scope ends.
        lifecycleScope.launch {
            EventBus.getFlow(Event.BookmarkFolderChange::class.java.simpleName).collect {
                reloadBookmarks()
            }
        }
        lifecycleScope.launch {
            EventBus.getFlow(Event.UserDidLogin::class.java.simpleName).collect {
                reloadBookmarks()
            }
        }
    }

    fun openSearch() {
        val intent = Intent(requireContext(), CategorySearchActivity::class.java)
        intent.putExtra("CATEGORY", 1)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Closes only the database opened in initViews. The adapter opens and closes its own
        // handles.
        database?.close()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only for request code 0 with a successful result that carries a URI. A null stream
        // skips the import without any message.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            val uri: Uri? = data.data
            if (uri != null) {
                val inputStream = requireContext().contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    // use closes the reader, and with it the stream, even if parsing or inserting
                    // throws.
                    inputStream.bufferedReader().use { reader ->
                        val bookmarksFromHtml = BookmarkImporter.parse(reader.readText())
                        // Rows are written to the local database first. After that each bookmark's
                        // insert batch goes into one change set for the push task, so the import
                        // reaches remote sync as a single merge.
                        mapper.insertAll(bookmarksFromHtml)
                        val changeSet = ChangeSet(6)
                        for (bookmark in bookmarksFromHtml) {
                            changeSet.add(bookmark.collectInsertBatch())
                        }
                        val syncTask = SyncTaskManager.getInstance().findTask("bookmark-push") as STPushTask
                        syncTask.mergeChanges(changeSet)
                        syncTask.schedule()
                        // With a delay of 0 the reload is queued rather than run inline, and it
                        // reaches every listener registered for BookmarkNotifyReloadData.
                        EventBus.postDelayed(Event.BookmarkNotifyReloadData(null), 0L)
                    }
                }
            }
        }
    }

    fun reloadBookmarks() {
        // Inside BookmarkActivity the parent row must exist for the current user with type 1. If
        // it is missing, the activity finishes and no load is started.
        if (requireActivity() is BookmarkActivity) {
            val query = "SELECT uuid FROM bookmarks WHERE user_id = ? AND uuid = ? AND type = ?;"
            val params = arrayOf<Any>(UserSession.getInstance().currentUserId, folderId, 1)
            if (mapper.store.query<Map<*, *>>(query, *params).isEmpty()) {
                requireActivity().finish()
                return
            }
        }
        // Loading runs in lifecycleScope, so it stops with the fragment.
        CoroutineScopeKt.launch(lifecycleScope, null, BookmarkLoader(this, null), 3)
    }

    override fun onResume() {
        super.onResume()
        // Pending events are sent only when the fragment is hosted outside BookmarkActivity.
        if (requireActivity() !is BookmarkActivity) {
            dispatchPendingEvent()
        }
    }

    override fun getEventNames(): List<String> = listOf(Event.BookmarkNotifyReloadData.getName())

    override fun onRefresh() {
        // If no "bookmark-pull" task is registered, refresh does nothing. If the task is running,
        // the presenter is told instead of scheduling a second run.
        val syncTask = SyncTaskManager.getInstance().findTask("bookmark-pull") as? STPullTask
        if (syncTask != null) {
            if (syncTask.isRunning) {
                presenter?.showIntroAnimation()
            } else {
                syncTask.schedule()
            }
        }
    }

    override fun onReady() {
        reloadBookmarks()
    }

    fun getSelectedCount(): Int {
        return bookmarkAdapter.selectedItems.size
    }

    override fun onSwitched(selected: Boolean) {
        if (selected) {
            // Dismissing first keeps at most one popup on screen when selection mode is switched
            // on twice.
            actionPopup?.dismiss() // Dismiss any existing action mode
            actionPopup = NetworkStatusPopup(
                requireContext(),
                listOf(ActionType.EDIT, ActionType.MOVE),
                BookmarkActionHandler(this, 0),
                BookmarkActionHandler(this, 1)
            )
            actionPopup?.show()
        } else {
            actionPopup?.dismiss()
            actionPopup = null
        }
        // Runs in both branches so the list animates in and out of selection mode along with the
        // popup.
        bookmarkAdapter.animateSelectionMode(selected)
    }
}
