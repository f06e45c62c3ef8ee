/*
 * Holds a row for a downloaded media item. bind records the item, sizes the thumbnail by media
 * type, loads or clears it with Glide, and shows the link and title. The long-press menu offers
 * export with id 0, hidden when showRemoveAction is true, and delete with id 1. The chosen id and
 * the bound item go to the onLongClick callback.
 */
package app.download.adapter;

import com.zennodor.stay.R;
import app.click.ClickListener;
import app.download.DownloadItem2;
import app.download.MediaType;
import app.web.ViewUtils;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Function2 onLongClick;
    /**
     * When true, the context menu omits export and shows only delete.
     */
    public final boolean showRemoveAction;
    public DownloadItem2 currentItem;

    public MediaViewHolder(View view, Function1 onClick, Function2 onLongClick, boolean showRemoveAction) {
        super(view);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        this.onLongClick = onLongClick;
        this.showRemoveAction = showRemoveAction;
        View findViewById = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.url);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        // Row clicks go through a ClickListener that receives this holder and the onClick
        // callback; onClick itself is not stored in a field.
        view.setOnClickListener(new ClickListener(this, 6, onClick));
        view.setOnCreateContextMenuListener(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        MenuItem menuItem;
        MenuItem menuItem2;
        if (!this.showRemoveAction) {
            if (contextMenu != null) {
                menuItem = contextMenu.add(0, 0, 0, R.string.media_export);
            } else {
                menuItem = null;
            }
            if (menuItem != null) {
                menuItem.setOnMenuItemClickListener(this);
            }
        }
        if (contextMenu != null) {
            menuItem2 = contextMenu.add(0, 1, 1, R.string.menu_item_delete);
        } else {
            menuItem2 = null;
        }
        if (menuItem2 != null) {
            menuItem2.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        DownloadItem2 downloadItem = this.currentItem;
        // Before the first bind there is no item, and the choice is consumed without calling back.
        if (downloadItem == null) {
            return true;
        }
        // The id is boxed to Integer because the callback is a generic Function2.
        this.onLongClick.invoke(Integer.valueOf(menuItem.getItemId()), downloadItem);
        return true;
    }

    public final void bind(DownloadItem2 downloadItem) {
        Intrinsics.checkNotNullParameter(downloadItem, "item");
        this.currentItem = downloadItem;
        if (downloadItem.mediaType == MediaType.Video) {
            ViewGroup.LayoutParams layoutParams = this.thumbnail.getLayoutParams();
            // The width is reset on every bind because holders are reused: video rows get 160dp
            // and others 90dp, and leaving out either branch would keep the previous item's width.
            layoutParams.width = ViewUtils.dpToPx(160);
            this.thumbnail.setLayoutParams(layoutParams);
            Glide.with(this.itemView.getContext()).load(downloadItem.icon).into(this.thumbnail);
        } else {
            ViewGroup.LayoutParams layoutParams = this.thumbnail.getLayoutParams();
            layoutParams.width = ViewUtils.dpToPx(90);
            this.thumbnail.setLayoutParams(layoutParams);
            // Clearing cancels any Glide load still pending for this view from an earlier video
            // item, which could otherwise overwrite the placeholder.
            Glide.with(this.itemView.getContext()).clear(this.thumbnail);
            this.thumbnail.setImageResource(R.drawable.ic_download_thumbnail);
        }
        String str = downloadItem.websiteUrl;
        String host = (str == null || b8.l_2.a0(str)) ? downloadItem.downloadUrl : downloadItem.websiteUrl;
        // If websiteUrl is null or accepted by b8.l_2.a0 and downloadUrl is also null, this check
        // throws.
        Intrinsics.checkNotNullExpressionValue(host, "host");
        this.titleView.setText(ViewUtils.formatUrl(host));
        this.subtitleView.setText(downloadItem.title);
    }
}
