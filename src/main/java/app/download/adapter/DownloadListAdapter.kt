/*
 * Serves three different row lists from one RecyclerView adapter, picked by the viewType fixed at
 * construction: 0 for download directories, 1 for apps, and any other value for an indented folder
 * picker. onCreateViewHolder inflates one layout per mode and hands the stored callback and host
 * to each holder. onBindViewHolder fills each row, and for directories of type 2 it opens the
 * download database to count matching downloads. The holder-event methods reorder items, close the
 * context menu or release views. onHolderInserted renumbers every item and writes the new order
 * back in one batch update.
 */
package app.download.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionLambda
import app.adapter.BaseListAdapter
import app.bookmarks.FolderEntry
import app.browser.AppViewHolder
import app.download.DirectoryDao
import app.download.DirectoryRecord
import app.download.DownloadRepository
import app.handler.CallbackHandler
import app.listener.ChangeListener
import app.listener.HolderEventListener
import app.ui.dialog.AppListFragment
import app.ui.dialog.ResultHandler
import app.web.ViewUtils
import app.data.apps.AppPresenter
import app.data.apps.AppEntity
import com.zennodor.stay.R
import recycler.BaseViewHolder
import db.Database
import app.storage.DatabaseProvider

class DownloadListAdapter : BaseListAdapter<Any?>, ChangeListener, HolderEventListener {
    /**
     * Given to each holder in onCreateViewHolder, cast to CallbackHandler in modes 0 and 1 and to
     * ResultHandler otherwise.
     */
    val callback: Function1<*, *>
    /**
     * Holds the Context in modes 0 and 1 and the folder list in the picker; each reader casts it
     * to the type its mode expects.
     */
    val data: Any
    /**
     * A Function2 cast to ActionLambda for directory and app holders; in the picker it is the
     * AppListFragment whose selectedEntry decides the highlight.
     */
    val host: Any
    /**
     * Selects layout, binding and event handling for the whole adapter; the itemViewType given to
     * onCreateViewHolder is never consulted.
     */
    val viewType: Int

    /**
     * Builds a directory (0) or app (1) adapter and keeps the Context in data so the move and
     * remove events can reach the activity; no list is passed to the superclass here.
     */
    @Suppress("unchecked_cast", "UNCHECKED_CAST")
    constructor(
        context: Context,
        callback: Function1<*, *>,
        host: Function2<*, *, *>,
        viewType: Int
    ) {
        this.viewType = viewType
        this.data = context
        this.callback = callback
        this.host = host
    }

    /**
     * Builds the picker and forces viewType to 2; the same folder list goes both to the superclass
     * and to data, and binding reads it from data.
     */
    @Suppress("UNCHECKED_CAST", "unchecked_cast")
    constructor(
        fragment: AppListFragment,
        folders: ArrayList<*>,
        resultHandler: ResultHandler
    ) : super(folders) {
        viewType = 2
        host = fragment
        data = folders
        callback = resultHandler
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val folderViewHolder: FolderViewHolder = viewHolder as FolderViewHolder
                // Items are read from the superclass list by adapter position, so the list order
                // is the display order.
                val recordDAO: DirectoryRecord = items[position] as DirectoryRecord
                folderViewHolder.currentItem = recordDAO
                folderViewHolder.titleView.text = recordDAO.title
                val i: Int = recordDAO.type
                val countView: TextView = folderViewHolder.subtitleView
                val imageView: ImageView = folderViewHolder.thumbnail
                // Only type 2 directories show a download count; every other type shows its
                // resolved path instead.
                if (i == 2) {
                    imageView.setImageResource(R.drawable.ic_base_wc)

                    val db: Database =
                        DatabaseProvider.downloadDb()
                    val context = folderViewHolder.itemView.context
                    DownloadRepository(db)
                    // Counts this user's downloads in this directory with status 4; the result is
                    // a list of maps, one per row.
                    val rows = db.query<Map<*, *>>(
                        "SELECT count(1) as total FROM downloads WHERE user_id = ? and directory_id = ? and status = ?;",
                        arrayOf<Any?>(recordDAO.userId, recordDAO.uuid, 4)
                    )
                    // Shows the first row's total, or 0 when no row comes back; a single row
                    // holding total 3 displays the formatted 3.
                    countView.setText(
                        context.getString(
                            R.string.base_textview,
                            if (rows.size > 0) android.support.v4.media.c_2.e("total", rows[0] as Map<*, *>) else 0
                        )
                    )
                    // The connection opened for this one count is closed at once, so every bind
                    // opens and closes its own.
                    db.close()
                } else {
                    imageView.setImageResource(R.drawable.ic_folder)
                    countView.text = recordDAO.resolvePath()
                }
            }

            1 -> {
                val appHolder = viewHolder as AppViewHolder
                val appEntity: AppEntity = items[position] as AppEntity
                appHolder.selectedItem = (appEntity)
                com.bumptech.glide.b_2.e(appHolder.itemView.context)
                    .q(appEntity.iconUrl)
                    .J(appHolder.iconView)
                appHolder.titleView.text = appEntity.title
            }

            else -> {
                val appViewHolder = viewHolder as app.ui.dialog.AppViewHolder
                // The picker reads its rows from data, which holds the same list that the
                // constructor passed to the superclass.
                val appEntity = (data as ArrayList<*>).get(position) as FolderEntry
                appViewHolder.repository = appEntity
                val textView: TextView = appViewHolder.titleView
                textView.text = appEntity.title
                val params = textView.layoutParams as ViewGroup.MarginLayoutParams
                // The indent grows with depth: if folder_indent resolves to 16.5px and depth is 3,
                // the dimension becomes 16 before multiplying, which gives a margin of 48. Depth 0
                // gives no indent.
                params.marginStart =
                    (appViewHolder.itemView
                        .resources
                        .getDimension(R.dimen.folder_indent)).toInt() * appEntity.depth
                // Setting the params again makes the view lay out with the new margin.
                textView.layoutParams = params
                // Highlight the folder that is currently selected in the host fragment
                if (appViewHolder.repository == (appViewHolder.adapter.host as AppListFragment).selectedEntry) {
                    appViewHolder.itemView.setBackgroundColor((appViewHolder.adapter.host as AppListFragment).resources.getColor(R.color.third))
                } else {
                    // Holders are reused, so the background must be cleared, or a row that was
                    // highlighted before would keep its color.
                    appViewHolder.itemView.setBackgroundResource(0)
                }

            }
        }
    }

    /**
     * Inflates the layout for this adapter's mode; each mode has exactly one row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return FolderViewHolder(
                    io.zensatix.m3u8.model.a_2.f(
                        parent,
                        "parent",
                        R.layout.item_directory,
                        parent,
                        false
                    ), callback as CallbackHandler, host as ActionLambda
                )
            }

            1 -> {
                return AppViewHolder(
                    io.zensatix.m3u8.model.a_2.f(
                        parent,
                        "parent",
                        R.layout.item_app,
                        parent,
                        false
                    ), callback as CallbackHandler, host as ActionLambda
                )
            }

            else -> {
                // The picker holder receives the adapter itself, which is how binding reaches host
                // through appViewHolder.adapter.
                return app.ui.dialog.AppViewHolder(
                    this,
                    io.zensatix.m3u8.model.a_2.f(
                        parent,
                        "parent",
                        R.layout.item_event_list,
                        parent,
                        false
                    ),
                    callback as ResultHandler
                )
            }
        }
    }

    /**
     * Both branches do the same thing: the item moves in the superclass list from one index to the
     * other.
     */
    override fun onHolderChanged(
        viewHolder: BaseViewHolder,
        from: Int,
        to: Int
    ) {
        when (viewType) {
            0 -> {
                moveItem(from, to)
                return
            }

            else -> {
                moveItem(from, to)
                return
            }
        }
    }

    /**
     * Numbers the items by their current order and saves that order. After dragging [A,B,C] into
     * [B,A,C], B gets 0, A gets 1 and C gets 2, and three UPDATE rows are sent.
     */
    override fun onHolderInserted(viewHolder: BaseViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                var i = 0
                val mutableItems = getMutableItems()
                val it = mutableItems.iterator()
                while (it.hasNext()) {
                    (it.next() as DirectoryRecord).position = i
                    i++
                }
                val sqLiteDatabase = DatabaseProvider.downloadDb()
                val directoryDAO = DirectoryDao(sqLiteDatabase)
                // With an empty list no update runs, but the connection is still closed below.
                if (mutableItems.isNotEmpty()) {
                    val batch: MutableList<Array<Any?>> = ArrayList<Array<Any?>>()
                    val rowIterator = mutableItems.iterator()
                    while (rowIterator.hasNext()) {
                        val entity = rowIterator.next() as DirectoryRecord
                        val row = arrayOfNulls<Any>(3)
                        // The values follow the statement's placeholders in order: position,
                        // user_id, uuid.
                        row[0] = entity.position
                        row[1] = entity.userId
                        row[2] = entity.uuid
                        batch.add(row)
                    }
                    directoryDAO.database.executeBatch(
                        "UPDATE directories SET position = ? WHERE user_id = ? AND uuid = ?;",
                        batch
                    )
                }
                sqLiteDatabase.close()
                return
            }

            else -> {
                // The app branch does the same renumbering, but writes to the home database's apps
                // table and its pos column.
                var i = 0
                val mutableItems = getMutableItems()
                val it = mutableItems.iterator()
                while (it.hasNext()) {
                    (it.next() as AppEntity).position = i
                    i++
                }
                val sqLiteDatabase = DatabaseProvider.homeDb()
                val appDAO = AppPresenter(sqLiteDatabase)
                if (mutableItems.isNotEmpty()) {
                    val batch: MutableList<Array<Any?>> = ArrayList<Array<Any?>>()
                    val rowIterator = mutableItems.iterator()
                    while (rowIterator.hasNext()) {
                        val entity = rowIterator.next() as AppEntity
                        val row = arrayOfNulls<Any>(3)
                        row[0] = entity.position
                        row[1] = entity.userId
                        row[2] = entity.uuid
                        batch.add(row)
                    }
                    appDAO.database.executeBatch(
                        "UPDATE apps SET pos = ? WHERE user_id = ? AND uuid = ?;",
                        batch
                    )
                }
                sqLiteDatabase.close()
                return
            }
        }
    }

    override fun onHolderMoved(
        source: BaseViewHolder,
        from: Int,
        target: BaseViewHolder,
        to: Int
    ) {
        when (viewType) {
            0 -> {
                // The menu is closed only when the position really changed; if findActivity
                // returns null, nothing happens.
                if (from != to) {
                    ViewUtils.findActivity(data as Context)?.closeContextMenu()
                }
                return
            }

            else -> {
                if (from != to) {
                    ViewUtils.findActivity(data as Context)?.closeContextMenu()
                }
                return
            }
        }
    }

    override fun onHolderRemoved(viewHolder: BaseViewHolder) {
        when (viewType) {
            0 -> {
                // Both branches release views through the Context held in data.
                ViewUtils.releaseOnRecycle(data as Context)
                return
            }

            else -> {
                ViewUtils.releaseOnRecycle(data as Context)
                return
            }
        }
    }
}
