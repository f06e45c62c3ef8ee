/*
 * Wraps each row built by a subclass in a frame with a check icon, and swaps the frame's behaviour
 * between normal and selection mode. m inflates the frame and has createItemHolder build the
 * subclass holder inside its container, joined in a NestedViewHolder. j binds the subclass content
 * through bindItem, then sets the check icon, click handling and touch interception from
 * selectionMode and selectedItems. i and n keep recyclerView current, so that animateSelectionMode
 * can animate the icon width of the rows on screen.
 */
package app.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.web.ViewUtils
import com.zennodor.stay.R
import com.zennodor.stay.ui.widget.InterceptLinearLayout
import x2.W_2

/**
 * List adapter with a selection mode: each row sits in a frame with a check icon, a tap in selection
 * mode toggles the row's item in [selectedItems], and [callback] is told the new selection count.
 */
abstract class MultiSelectAdapter<T>(val callback: Function1<Int, *>?) : BaseListAdapter<T>(emptyList()) {

    /**
     * Set in i and cleared in n; animateSelectionMode does nothing while it is null.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Read by j on every bind; animateSelectionMode compares against it but does not assign it.
     */
    var selectionMode = false
    /**
     * Membership depends on the items' equals and hashCode, and insertion order is kept.
     */
    val selectedItems = LinkedHashSet<T>()

    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): W_2

    abstract fun bindItem(holder: W_2, position: Int)

    abstract fun isSelectable(position: Int): Boolean

    /**
     * The second argument is passed to createItemHolder as the view type.
     */
    final override fun m(parent: ViewGroup, position: Int): W_2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_select, parent, false)
        val contentContainer = view.findViewById<ViewGroup>(R.id.nested_container)
        val itemHolder = createItemHolder(contentContainer, position)
        return NestedViewHolder(view, itemHolder)
    }

    final override fun j(holder: W_2, position: Int) {
        if (holder is NestedViewHolder) {
            // Subclass content is bound first; the frame's icon and listener are set after it.
            bindItem(holder.outerHolder, position)

            val itemView = holder.a
            (itemView as InterceptLinearLayout).needIntercept = selectionMode

            val checkIcon = holder.imageView
            if (selectionMode) {
                val isSelectable = isSelectable(position)
                // In selection mode, rows that are not selectable hide the icon and can't be
                // toggled.
                checkIcon.visibility = if (isSelectable) View.VISIBLE else View.GONE

                val item = items[position]
                checkIcon.setImageResource(
                    if (selectedItems.contains(item)) R.drawable.ic_check_circle_fill_24 
                    else R.drawable.ic_circle_outline_24
                )
                // The listener keeps the bound position and re-checks isSelectable at tap time.
                // remove returns false when the item was absent, so the item gets added instead.
                // Example: with {A} selected, tapping A empties the set and reports 0.
                itemView.setOnClickListener {
                    if (isSelectable(position)) {
                        val clicked = items[position]
                        if (!selectedItems.remove(clicked)) selectedItems.add(clicked)
                        notifyItemChanged(position)
                        callback?.invoke(selectedItems.size)
                    }
                }
            } else {
                // This resets recycled holders, so a row bound outside selection mode never keeps
                // a stale check or listener.
                checkIcon.setImageResource(R.drawable.ic_circle_outline_24)
                checkIcon.visibility = View.GONE
                itemView.setOnClickListener(null)
            }
        }
    }

    final override fun i(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    final override fun n(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // Shows the check icons of selectable rows and animates them in or out.
    fun animateSelectionMode(newMode: Boolean) {
        // An unchanged mode returns at once, without touching any row.
        if (selectionMode == newMode) return

        val recyclerView = recyclerView ?: return
        for (index in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(index)
            // A null child within childCount raises an exception instead of being skipped.
            if (child == null) throw IndexOutOfBoundsException()

            val position = if (this.recyclerView == null) RecyclerView.NO_POSITION 
                          else recyclerView.getChildAdapterPosition(child)

            // NO_POSITION and other negative positions skip the row, as do rows that are not
            // selectable.
            if (position < 0) continue
            if (!isSelectable(position)) continue

            val rv = this.recyclerView
            val holder = if (rv == null) null else rv.getChildViewHolder(child)
            if (holder !is NestedViewHolder) continue

            val checkIcon = holder.imageView
            if (checkIcon == null) continue
            // The icon is made visible before the animation, so a shrinking icon is still seen
            // while it collapses.
            checkIcon.visibility = View.VISIBLE

            // The width runs from 0 to the pixel value of 40 dp when entering and in reverse when
            // leaving, over 300 ms. Each frame writes layoutParams.width and requests layout, and
            // CollapseAnimatorListener receives the icon and newMode.
            val startWidth = if (newMode) 0 else ViewUtils.dpToPx(40)
            val endWidth = if (newMode) ViewUtils.dpToPx(40) else 0

            ValueAnimator.ofInt(startWidth, endWidth).apply {
                duration = 300L
                addUpdateListener { animation ->
                    checkIcon.layoutParams.width = animation.animatedValue as Int
                    checkIcon.requestLayout()
                }
                addListener(CollapseAnimatorListener(this@MultiSelectAdapter, newMode, checkIcon, newMode))
                start()
            }
        }
    }
}
