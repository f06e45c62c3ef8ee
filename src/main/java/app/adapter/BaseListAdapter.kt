/*
 * Keeps the adapter's list in items, which is either replaced wholesale through setItems or edited
 * in place through getMutableItems. The removal and move helpers edit it that way and then report
 * the changed positions to a_5.
 */
package app.adapter

abstract class BaseListAdapter<T>(datas: List<T> = emptyList()) :
    x2.y_2() {

    var items: List<T> = datas
        private set

    /**
     * The count is read from the current list, so it follows every replacement or in-place edit.
     */
    final override fun c() = items.size

    fun setItems(datas: List<T>) {
        items = datas
        h()
    }

    open fun onPositionChanged(position: Int) {
        // Only the upper bound is checked here; a negative position reaches removeAt, which throws
        // on its own.
        if (position >= items.size) {
            throw IndexOutOfBoundsException("position: $position. size:${items.size}")
        }
        getMutableItems().removeAt(position)
        a_5.e(position)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Out-of-range indices are ignored, unlike onPositionChanged. Example: with size 3, moving
        // 0 to 2 removes the first item, leaving two, then inserts it at index 2, so it becomes
        // last.
        if (fromPosition < 0 || fromPosition >= items.size) return
        if (toPosition < 0 || toPosition >= items.size) return

        val item = getMutableItems().removeAt(fromPosition)
        getMutableItems().add(toPosition, item)
        a_5.c(fromPosition, toPosition)
    }

    fun getMutableItems(): MutableList<T> {
        val list = items
        // An ArrayList is edited directly. Any other list is copied into a new ArrayList that
        // replaces items, so later calls take the first branch.
        if (list is ArrayList) return list
        if (list is MutableList) return list.toMutableList().also { items = it }
        return items.toMutableList().also { items = it }
    }
}
