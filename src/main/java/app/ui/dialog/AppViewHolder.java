package app.ui.dialog;

import android.view.View;
import android.widget.TextView;
import app.click.ClickListener;
import app.bookmarks.FolderEntry;
import app.download.adapter.DownloadListAdapter;
import com.zennodor.stay.R;
import recycler.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView holder that renders one selectable row.
 */
public final class AppViewHolder extends BaseViewHolder {

    /** Row title shown to the user. */
    public final TextView titleView;

    /** Entry currently bound to this row. */
    public FolderEntry repository;

    /** Owning adapter used to route click events. */
    public final DownloadListAdapter adapter;

    /** Interaction callback for row selection. */
    public final ResultHandler onClick;

    /** Store the title view reference and route row clicks through the adapter. */
    public AppViewHolder(DownloadListAdapter adapter, View itemView, ResultHandler onClick) {
        super(itemView);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.adapter = adapter;
        this.onClick = onClick;
        View findViewById = itemView.findViewById(R.id.titleView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        itemView.setOnClickListener(new ClickListener(this, 17, adapter));
    }
}
