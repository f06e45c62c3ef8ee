// Stand-in for the shrunk name of media3's androidx.media3.common.FlagSet (its flags are read directly as bits):
// the set of event flags a ListenerSet hands to an iteration-finished listener.
package state;

import android.util.SparseBooleanArray;

public class TaskAdapter {
    public final SparseBooleanArray bits;

    public TaskAdapter() {
        this(new SparseBooleanArray());
    }

    public TaskAdapter(SparseBooleanArray bits) {
        this.bits = bits;
    }

    /** FlagSet.contains(flag) */
    public boolean contains(int flag) {
        return bits.get(flag);
    }

    /** FlagSet.size() */
    public int size() {
        return bits.size();
    }

    /** FlagSet.get(index): the flag at this index. */
    public int keyAt(int index) {
        return bits.keyAt(index);
    }

    public int get(int index) {
        return bits.keyAt(index);
    }
}
