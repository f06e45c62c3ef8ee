// Stand-in for the shrunk name of androidx.recyclerview.widget.RecyclerView.ViewHolder: hands on to it (a = itemView).
package x2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class W_2 extends RecyclerView.ViewHolder {
    /** The item view (RecyclerView.ViewHolder.itemView). */
    public final View a;

    public W_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** The holder's position and flags as RecyclerView's internals keep them (mPosition, mFlags). */
    public int c = -1;
    public int flags;

    /** shouldIgnore(): FLAG_IGNORE (128) */
    public boolean r() {
        return (flags & 128) != 0;
    }

    /** isRemoved(): FLAG_REMOVED (8) */
    public boolean k() {
        return (flags & 8) != 0;
    }

    /** addFlags(flags) */
    public void a(int flag) {
        flags |= flag;
    }

    /** offsetPosition(offset, applyToPreLayout) */
    public void o(int offset, boolean applyToPreLayout) {
        c += offset;
    }
}
