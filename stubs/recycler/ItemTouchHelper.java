// Stand-in for the shrunk name of androidx.recyclerview.widget.ItemTouchHelper: hands on to it.
package recycler;

public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    public ItemTouchHelper(ItemTouchCallback callback) {
        super(callback);
    }
}
