/*
 * Binds one download task to a list row and lets the user delete it. bind stores the item in
 * currentItem, then fills in the thumbnail, link, title, progress, file name, folder icon and a
 * status block chosen through StatusSwitchMap. The row's context menu offers a single delete
 * entry. Choosing it removes the task from DownloadManager's shared list, database table and
 * runner map, and passes its folder path to Q7.j.D. It may also send a put-back request to the
 * server, and it posts DownloadNotifyReloadData, the event TaskListFragment subscribes to.
 */
package app.download.adapter;

import com.zennodor.stay.R;
import app.callbacks.DownloadEventHandler;
import app.callbacks.ErrorLoggingLambda;
import app.click.ClickListener;
import app.click.DispatchClickListener;
import context.AppContext;
import app.storage.BaseDao;
import app.download.DownloadItem2;
import app.download.DownloadStatus;
import app.download.MediaType;
import app.callback.DownloadManager;
import app.callback.DownloadTask;
import api.ApiClient;
import app.util.PathUtils;
import app.web.EventBus;
import app.web.ViewUtils;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.util.Event;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTaskViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView urlView;
    public final TextView sourceView;
    public final TextView percentView;
    public final TextView sizeView;
    public final ImageView statusIcon;
    public final TextView statusView;
    public final ProgressBar progressBar;
    /**
     * Set by bind and read by onMenuItemClick; it stays null until the first bind, and while it is
     * null a delete does nothing.
     */
    public DownloadItem2 currentItem;

    /**
     * Each lookup is null-checked, so a row layout missing any of these ids makes construction
     * throw instead of failing later in bind.
     */
    public DownloadTaskViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.url);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.urlView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.titleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.leading_image);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.statusIcon = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.primary_button);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.statusView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.source_view);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.sourceView = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.percent_view);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.percentView = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.size_view);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.sizeView = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById9;
        // The whole row and the pause button get separate click handlers, each built around this
        // holder; the pause handler also receives the row view.
        view.setOnClickListener(new DispatchClickListener(14, this));
        view.setOnCreateContextMenuListener(this);
        view.findViewById(R.id.pause).setOnClickListener(new ClickListener(this, 7, view));
    }

    /**
     * Only the delete entry is added and its click comes back to this holder, so onMenuItemClick
     * needs no item-id check.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        MenuItem menuItem = null;
        if (contextMenu != null) {
            menuItem = contextMenu.add(R.string.menu_item_delete);
        }
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this);
        }
    }

    /**
     * Always returns true to mark the click consumed, including when no item has been bound yet.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        DownloadItem2 downloadItem = this.currentItem;
        if (downloadItem == null) {
            return true;
        }
        ArrayList arrayList = DownloadManager.tasks;
        // The shared task list is guarded by its own monitor, so the removal happens inside that
        // lock.
        synchronized (arrayList) {
            arrayList.remove(downloadItem);
        }
        BaseDao baseDao = DownloadManager.dao;
        // Rows are matched on both user id and uuid, so only this user's row for the task is
        // deleted.
        baseDao.db.execute("DELETE FROM downloads WHERE user_id = ? AND uuid = ?", new Object[]{downloadItem.userId, downloadItem.uuid});
        HashMap hashMap = DownloadManager.activeRunners;
        // A running task is cancelled before its entry leaves activeRunners, so no runner keeps
        // working on a deleted task.
        DownloadTask downloadTask = (DownloadTask) hashMap.get(downloadItem);
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        hashMap.remove(downloadItem);
        MyApp app = MyApp.instance;
        // The path is the app files directory joined with /dm/ and the task uuid, for example
        // .../files/dm/<uuid>, and it is passed to Q7.j.D.
        String path = PathUtils.concat(AppContext.get().getFilesDir().getAbsolutePath(), "/dm/", downloadItem.uuid);
        Q7.j.D(new File(path));
        Object obj = downloadItem.userInfo.get("consume_id");
        // Only a String consume_id triggers the put-back request; a missing key or a value of any
        // other type skips it.
        String str = obj instanceof String ? (String) obj : null;
        if (str != null) {
            http.HttpClient httpClient = ApiClient.client;
            ApiClient.request("/point/put-back", G7.x_2.G(new Pair("consume_id", str)), new DownloadEventHandler(4), new ErrorLoggingLambda(3), 4);
        }
        // After the store is updated, DownloadManager.refresh runs and a reload event is posted
        // with no delay; TaskListFragment subscribes to this event name.
        DownloadManager.refresh();
        ConcurrentHashMap concurrentHashMap = EventBus.flows;
        EventBus.postDelayed(new Event.DownloadNotifyReloadData(null), 0L);
        return true;
    }

    /**
     * This must run before any menu action, since it records the item that onMenuItemClick
     * deletes.
     */
    public final void bind(DownloadItem2 downloadItem) {
        int statusCase;
        Intrinsics.checkNotNullParameter(downloadItem, "item");
        this.currentItem = downloadItem;
        if (downloadItem.mediaType == MediaType.Video) {
            Glide.with(this.itemView.getContext()).load(downloadItem.icon).into(this.thumbnail);
        } else {
            // Clearing first stops a Glide load still pending from a previously bound video from
            // replacing the placeholder on this reused view.
            Glide.with(this.itemView.getContext()).clear(this.thumbnail);
            this.thumbnail.setImageResource(R.drawable.ic_download_thumbnail);
        }
        String str = downloadItem.websiteUrl;
        // Shows websiteUrl, falling back to downloadUrl when websiteUrl is null or when b8.l_2.a0
        // returns true for it.
        this.urlView.setText(ViewUtils.formatUrl((str == null || b8.l_2.a0(str)) ? downloadItem.downloadUrl : downloadItem.websiteUrl));
        this.titleView.setText(downloadItem.title);
        // The bar gets downloadProcess times 100 truncated to an int, so 0.456 gives 45, while the
        // percent text keeps one decimal and shows 45.6%.
        this.progressBar.setProgress((int) (downloadItem.downloadProcess * 100));
        this.sourceView.setText(downloadItem.fileName);
        // A directoryType of 2 selects the local-space icon; any other value gets the
        // app-directory icon.
        this.sourceView.setCompoundDrawablesWithIntrinsicBounds(downloadItem.directoryType == 2 ? R.drawable.ic_space_local : R.drawable.ic_directory_app, 0, 0, 0);
        this.sizeView.setText(downloadItem.localPath);
        DownloadStatus downloadStatus = downloadItem.status;
        // A null status yields -1, and an ordinal absent from the table yields 0; both fall
        // through to the running display in the last branch.
        if (downloadStatus == null) {
            statusCase = -1;
        } else {
            statusCase = StatusSwitchMap.$SwitchMap$DownloadStatus[downloadStatus.ordinal()];
        }
        TextView textView = this.percentView;
        TextView textView2 = this.statusView;
        ImageView imageView = this.statusIcon;
        if (statusCase == 1) {
            imageView.setImageResource(R.drawable.ic_download_stopped);
            textView2.setText(R.string.download_paused_action);
            // String.format uses the default locale, so the decimal separator follows the device;
            // a downloadProcess of 0.5 prints the paused label followed by :50.0%.
            textView.setText(String.format("%s:%.1f%%", Arrays.copyOf(new Object[]{this.itemView.getContext().getString(R.string.download_state_paused), Double.valueOf(downloadItem.downloadProcess * 100)}, 2)));
        } else {
            // Branch numbers come from StatusSwitchMap: 2 and 4 both show the failed label, 3
            // shows the no-space label, and 5 shows transcoding.
            if (statusCase != 2) {
                if (statusCase != 3) {
                    if (statusCase != 4) {
                        if (statusCase != 5) {
                            this.statusIcon.setImageResource(R.drawable.ic_download_running);
                            this.statusView.setText(R.string.download_running_action);
                            TextView textView3 = this.percentView;
                            textView3.setText(String.format("%s:%.1f%%", Arrays.copyOf(new Object[]{this.itemView.getContext().getString(R.string.download_state_downloading), Double.valueOf(downloadItem.downloadProcess * 100)}, 2)));
                        } else {
                            this.statusIcon.setImageResource(R.drawable.ic_download_running);
                            this.statusView.setText(R.string.download_running_action);
                            // Transcoding keeps the running icon and action text but shows no
                            // percentage.
                            this.percentView.setText(R.string.download_state_transcoding);
                        }
                    } else {
                        this.statusIcon.setImageResource(R.drawable.ic_download_stopped);
                        this.statusView.setText(R.string.download_failed_action);
                        textView.setText(String.format("%s:%.1f%%", Arrays.copyOf(new Object[]{this.itemView.getContext().getString(R.string.download_state_failed), Double.valueOf(downloadItem.downloadProcess * 100)}, 2)));
                    }
                } else {
                    this.statusIcon.setImageResource(R.drawable.ic_download_stopped);
                    this.statusView.setText(R.string.download_failed_action);
                    textView.setText(String.format("%s:%.1f%%", Arrays.copyOf(new Object[]{this.itemView.getContext().getString(R.string.download_state_no_space), Double.valueOf(downloadItem.downloadProcess * 100)}, 2)));
                }
            } else {
                this.statusIcon.setImageResource(R.drawable.ic_download_stopped);
                this.statusView.setText(R.string.download_failed_action);
                textView.setText(String.format("%s:%.1f%%", Arrays.copyOf(new Object[]{this.itemView.getContext().getString(R.string.download_state_failed), Double.valueOf(downloadItem.downloadProcess * 100)}, 2)));
            }
        }
    }
}
