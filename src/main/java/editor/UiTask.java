/*
 * Runs a UI step picked by kind. Only kind 11 does any work: it redraws every row of the
 * UaAdapter's list view.
 */
package editor;

import androidx.recyclerview.widget.RecyclerView;

import useragent.UaAdapter;

/** UI-thread step posted by CallbackHandler; kind 11: the user-agent list changed, redraw it. */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 11) {
            RecyclerView listView = ((UaAdapter) target).listView;
            // The step is skipped when the list view or its adapter is not set, so a step posted
            // before setup does nothing.
            if (listView != null && listView.getAdapter() != null) {
                listView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
