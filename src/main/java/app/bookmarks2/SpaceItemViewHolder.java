/*
 * Holds one row of the list. The constructor looks up eight child views once and stores them so
 * binding code can set them without searching again, and it attaches the row's click handlers. The
 * tab field is not set here and stays null until something assigns the row's SyncTab.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bookmarks.SyncTab;
import app.click.ClickListener;
import app.click.DispatchClickListener;

import kotlin.jvm.internal.Intrinsics;

import x2.W_2;

public final class SpaceItemViewHolder extends W_2 {

    public SyncTab tab;

    public final ImageView leadingIcon;

    public final ImageView trailingIcon;

    public final ImageView statusIcon;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;
    public final ImageView menuButton;

    public final TextView detailText;

    public SpaceItemViewHolder(View view) {
        super(view);
        // Every lookup is checked, so a layout missing any of these IDs fails with an exception
        // naming findViewById(...) when the holder is created, not later during binding.
        View viewFindViewById = view.findViewById(R.id.preview_image);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.leadingIcon = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.trailing_icon);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.trailingIcon = (ImageView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.statusIcon = (ImageView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.url);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.primaryText = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.secondaryText = (TextView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.url_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.tertiaryText = (TextView) viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.menu_button);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.menuButton = (ImageView) viewFindViewById7;
        View viewFindViewById8 = view.findViewById(R.id.recent_sort_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        this.detailText = (TextView) viewFindViewById8;
        // The whole row and the menu button get separate listeners. The menu view is found again
        // by the same ID as menuButton, and its listener receives both this holder and the row
        // view.
        view.setOnClickListener(new DispatchClickListener(24, this));
        ((ImageView) view.findViewById(R.id.menu_button)).setOnClickListener(new ClickListener(this, 15, view));
    }
}
