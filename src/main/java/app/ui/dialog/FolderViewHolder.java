/*
 * Holds the title and icon views of one folder row and forwards taps on the row through a
 * ClickListener tagged 2. It also keeps the ResultHandler for item clicks and the folder shown in
 * the row.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.widget.TextView;

import app.download.DirectoryRecord;

import recycler.BaseViewHolder;

public final class FolderViewHolder extends BaseViewHolder {
    public final View iconView;

    public final TextView titleView;

    public final ResultHandler onItemClick;

    /**
     * Not set in the constructor; it stays null until assigned.
     */
    public DirectoryRecord folder;

    public FolderViewHolder(View view, ResultHandler onClick) {
        super(view);
        this.onItemClick = onClick;
        View titleId = view.findViewById(R.id.name_text);
        this.titleView = (TextView) titleId;
        View iconResId = view.findViewById(R.id.folder_icon);
        this.iconView = iconResId;
        view.setOnClickListener(new ClickListener(2, this));
    }
}
