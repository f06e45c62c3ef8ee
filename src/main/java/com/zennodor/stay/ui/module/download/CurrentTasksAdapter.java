/*
 * Lists today's downloads for the current user. The constructor creates the click and long-click
 * handlers, then loadTasks fills the list from DownloadManager.tasks plus two reads of the
 * download database since local midnight: rows with status 4, and the result of
 * findRecentCompleted. The merged list is sorted newest first and handed to setItems. Complete
 * items use view type 0, a MediaViewHolder on item_download_done that shares both handlers; every
 * other status uses a DownloadTaskViewHolder on item_download_task.
 */
package com.zennodor.stay.ui.module.download;

import com.zennodor.stay.R;
import app.action.ActionLambda;

import app.adapter.BaseListAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ErrorLoggingLambda;

import app.storage.DatabaseProvider;

import app.download.DownloadDao;
import app.download.DownloadItem2;
import app.download.DownloadRepository;
import app.download.DownloadStatus;

import app.callback.DownloadManager;

import app.download.adapter.DownloadTaskViewHolder;
import app.download.adapter.MediaViewHolder;

import app.handler.CallbackHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import account.user.UserSession;

import collections.ArrayUtils;

import java.util.Comparator;

import db.Database;

public final class CurrentTasksAdapter extends BaseListAdapter {
   public final Context context;
   public final CallbackHandler itemClickListener;
   public final ActionLambda itemLongClickListener;

   public CurrentTasksAdapter(Context context) {
      super();
      this.context = context;
      // Created once here and shared by every MediaViewHolder the adapter makes.
      this.itemClickListener = new CallbackHandler(16, this);
      this.itemLongClickListener = new ActionLambda(4, this);
      this.loadTasks();
   }

   @Override
   public final int getItemViewType(int position) {
      // Any status other than Complete maps to type 1; onCreateViewHolder relies on these two
      // values.
      return ((DownloadItem2) getItems().get(position)).status == DownloadStatus.Complete ? 0 : 1;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      DownloadItem2 item = (DownloadItem2) getItems().get(position);
      // A holder of neither class is left unbound.
      if (holder instanceof DownloadTaskViewHolder) {
         ((DownloadTaskViewHolder) holder).bind(item);
      } else if (holder instanceof MediaViewHolder) {
         ((MediaViewHolder) holder).bind(item);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      if (viewType == 0) {
         View view = io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_download_done, parent, false);
         CallbackHandler clickListener = this.itemClickListener;
         ActionLambda longClickListener = this.itemLongClickListener;
         holder = new MediaViewHolder(view, clickListener, longClickListener, true);
      } else {
         View view = io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_download_task, parent, false);
         holder = new DownloadTaskViewHolder(view);
      }

      return holder;
   }

   public final void loadTasks() {
      // Starts from the items in DownloadManager.tasks; database rows are appended after them, and
      // the later sort decides the final order.
      ArrayList tasks = ArrayUtils.toArrayList(DownloadManager.tasks);
      Database database = DatabaseProvider.downloadDb();
      StringBuilder query = new StringBuilder("SELECT * FROM downloads WHERE user_id = ? ");
      query.append("AND status = 4 AND create_time >= ? order by create_time desc;");
      Object[] args = new Object[2];
      // Start of the current day
      Date startOfDay = new Date();
      // Hours, minutes and seconds are zeroed in the device's default time zone, so a call at
      // 15:42:10 gives a bound of 00:00:00 on the same day.
      startOfDay.setHours(0);
      startOfDay.setMinutes(0);
      startOfDay.setSeconds(0);
      DownloadRepository repository = new DownloadRepository(database);
      args[0] = UserSession.getInstance().currentUserId;
      // Passed as epoch milliseconds for comparison with create_time.
      args[1] = startOfDay.getTime();
      ArrayList rows = database.query(query.toString(), args);
      ArrayList completed = new ArrayList<>();

      for (Map row : (ArrayList<Map>) rows) {
         completed.add(repository.fromMap(row));
      }

      tasks.addAll(completed);
      DownloadDao downloadDao = new DownloadDao(database);
      String userId = UserSession.getInstance().currentUserId;
      tasks.addAll(downloadDao.findRecentCompleted(startOfDay.getTime(), userId));
      // Closed only after both reads, because the raw query and the DownloadDao share this
      // connection.
      database.close();
      ErrorLoggingLambda sortKey = new ErrorLoggingLambda(17);
      // Newest first by creation time (ErrorLoggingLambda kind 17 reads createTime).
      Comparator comparator = java.util.Collections.reverseOrder(kotlin.comparisons.ComparisonsKt.compareBy(new kotlin.jvm.functions.Function1[]{sortKey}));
      // Lists of zero or one item skip the sort.
      if (tasks.size() > 1) {
         Collections.sort(tasks, comparator);
      }

      this.setItems(tasks);
   }
}
