// Stand-in for the shrunk name of media3's FlagSet.Builder (ListenerSet's per-listener flags): a = add(flag),
// e = build() into state.TaskAdapter (the FlagSet). The int of the constructor is the shrunk kind and is ignored.
package flags;

import android.util.SparseBooleanArray;

import state.TaskAdapter;

public class FlagSet {
    private SparseBooleanArray flags = new SparseBooleanArray();

    public FlagSet(int kind) {
    }

    /** add(flag) */
    public FlagSet a(int flag) {
        flags.append(flag, true);
        return this;
    }

    /** build() */
    public TaskAdapter e() {
        TaskAdapter built = new TaskAdapter(flags);
        flags = new SparseBooleanArray();
        return built;
    }
}
