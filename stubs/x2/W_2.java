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
}
