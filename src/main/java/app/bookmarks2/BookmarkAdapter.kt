/*
 * Feeds the bookmark list with folders first and then bookmarks, both drawn from the folders and
 * bookmarks lists. View type, binding and drag persistence all split the list at folders.size.
 * Dragging calls moveItem for each step and vibrates at the start. When the drag ends, the dragged
 * item's section is renumbered and saved. Each folder bind and each drag end opens a database
 * handle, reads or writes it, and closes it.
 */
package app.bookmarks2

import account.user.UserSession
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.account.bind.ImageLoadTarget
import app.adapter.MultiSelectAdapter
import app.bookmarks.Bookmark
import app.bookmarks.BookmarkDao
import app.listener.ChangeListener
import app.listener.HolderEventListener
import recycler.BaseViewHolder
import x2.W_2
import app.storage.DatabaseProvider
import app.web.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import android.graphics.Bitmap
import com.zennodor.stay.R
import java.net.MalformedURLException
import java.net.URL

class BookmarkAdapter(
    onBinding: Function1<Int, *>?,
    private val context: Context,
    parentId: String
) : MultiSelectAdapter<Any?>(onBinding), ChangeListener, HolderEventListener {
    @JvmField
    var folders = ArrayList<Bookmark>()
    @JvmField
    var bookmarks = ArrayList<Bookmark>()

    /**
     * Moves the item in the adapter on every step of a drag. Nothing is saved until onDragEnded.
     */
    override fun onHolderChanged(holder: BaseViewHolder, fromPosition: Int, toPosition: Int) {
        moveItem(fromPosition, toPosition)
    }

    // Saves the new order of the section the dragged item belongs to
    override fun onHolderInserted(holder: BaseViewHolder, position: Int) {
        // The dragged item's type picks the section. Type 1 renumbers everything from folders.size
        // on in bookmark_pos. Any other type renumbers the first folders.size entries in
        // folder_pos.
        if ((items[position] as Bookmark).type == 1) {
            var pos = 0
            // The section is renumbered 0, 1, 2… in the order items returns. With 2
            // folders and 3 bookmarks, the entries at positions 2 to 4 get bookmark_pos 0 to 2.
            val subList = items.subList(folders.size, items.size)
            for (obj in subList) {
                (obj as Bookmark).bookmarkPos = pos++
            }
            val tabDb = DatabaseProvider.tabDb()
            val mapper = BookmarkDao(tabDb)
            // An empty section writes nothing, but the handle is still closed below.
            if (!subList.isEmpty()) {
                val arrayList = ArrayList<Array<Any?>>()
                for (it in subList) {
                    val bookmark = it as Bookmark
                    arrayList.add(arrayOf(bookmark.bookmarkPos, bookmark.userId, bookmark.uuid))
                }
                // One batch sends one parameter row per item, matched by user_id and uuid.
                mapper.store.executeBatch("UPDATE bookmarks SET bookmark_pos = ? WHERE user_id = ? AND uuid = ?;", arrayList)
            }
            tabDb.close()
            return
        }
        var pos2 = 0
        val subList2 = items.subList(0, folders.size)
        for (obj2 in subList2) {
            (obj2 as Bookmark).folderPos = pos2++
        }
        val tabDb2 = DatabaseProvider.tabDb()
        val mapper2 = BookmarkDao(tabDb2)
        if (!subList2.isEmpty()) {
            val arrayList2 = ArrayList<Array<Any?>>()
            for (it2 in subList2) {
                val folder = it2 as Bookmark
                arrayList2.add(arrayOf(folder.folderPos, folder.userId, folder.uuid))
            }
            mapper2.store.executeBatch("UPDATE bookmarks SET folder_pos = ? WHERE user_id = ? AND uuid = ?;", arrayList2)
        }
        tabDb2.close()
    }

    override fun onHolderRemoved(holder: BaseViewHolder) {
        ViewUtils.vibrate2(context)
    }

    override fun g(position: Int): Int {
        // Positions below folders.size use folder holders (type 0) and the rest use bookmark
        // holders (type 1).
        return if (position < folders.size) 0 else 1
    }

    override fun onHolderMoved(source: BaseViewHolder, fromPosition: Int, target: BaseViewHolder, toPosition: Int) {
        // The context menu is closed only when the drag actually changes position.
        if (fromPosition != toPosition) {
            val activity = ViewUtils.findActivity(context)
            activity?.closeContextMenu()
        }
    }

    override fun isSelectable(position: Int): Boolean {
        // The entry with uuid "Favorites_Unique" can never be selected. Every other entry can.
        return (items[position] as Bookmark).uuid != "Favorites_Unique"
    }

    override fun bindItem(holder: W_2, position: Int) {
        if (holder !is BookmarkViewHolder) {
            if (holder is ItemViewHolder) {
                // Bookmarks start after the folders. With 3 folders, position 5 binds
                // bookmarks[2].
                val bookmark = bookmarks[position - folders.size]
                holder.bookmark = bookmark
                val url = try {
                    URL(bookmark.url)
                } catch (unused: MalformedURLException) {
                    null
                }
                var replace = url?.host?.replace("www.", "")
                holder.root.setBackgroundResource(R.drawable.bg_action_btn)
                var str: String? = null
                val iconUrl = bookmark.iconUrl
                if (iconUrl == null || iconUrl.isBlank()) {
                    holder.titleText.visibility = View.VISIBLE
                    holder.icon.visibility = View.GONE
                    if (replace != null) {
                        val first: Char? = replace.firstOrNull()
                        if (first != null) {
                            val upperCase = first.toString().uppercase()
                            str = upperCase
                        }
                    }
                    holder.titleText.text = str
                } else {
                    holder.titleText.visibility = View.GONE
                    holder.icon.visibility = View.VISIBLE
                    // Clears the previous image of a recycled holder before the asynchronous load
                    // finishes.
                    holder.icon.setImageBitmap(null)
                    val requestBuilder = Glide.with(holder.itemView).asBitmap().load(bookmark.iconUrl)
                    // ImageLoadTarget is a raw RequestListener; kind 1 posts the bitmap to this row.
                    @Suppress("UNCHECKED_CAST")
                    requestBuilder.listener(ImageLoadTarget(holder, 1) as RequestListener<Bitmap>).submit()
                }
                holder.countText.text = bookmark.title
                holder.subtitleText.text = replace
                return
            }
            return
        }
        val bookmark2 = folders[position]
        holder.bookmark = bookmark2
        val root = "Favorites_Unique" == bookmark2.uuid
        val title = holder.title
        val icon = holder.icon
        val view = holder.itemView
        if (root) {
            // The favorites entry gets no context menu and uses a fixed icon and string resource
            // instead of its own title.
            view.setOnCreateContextMenuListener(null)
            icon.setImageResource(R.drawable.ic_favorites_folder)
            title.text = view.context.getString(R.string.bookmark_favorites)
        } else {
            view.setOnCreateContextMenuListener(holder)
            icon.setImageResource(R.drawable.ic_bookmark_folder)
            title.text = bookmark2.title
        }
        val tabDb = DatabaseProvider.tabDb()
        val context: Context = view.context
        val mapper = BookmarkDao(tabDb)
        // The detail line formats two counts for the current user under this folder's uuid: type 2
        // first, then type 1. Both are queried on every bind.
        holder.detailText.text = context.getString(
            R.string.bookmark_detail,
            *arrayOf<Any?>(
                mapper.countByType(2, UserSession.getInstance().currentUserId, bookmark2.uuid),
                mapper.countByType(1, UserSession.getInstance().currentUserId, bookmark2.uuid)
            )
        )
        tabDb.close()
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder = if (viewType == 0) {
            BookmarkViewHolder(io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_bookmark, parent, false))
        } else {
            ItemViewHolder(io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_bookmark_item, parent, false))
        }
        return holder
    }
}
