/*
 * Shows the downloads stored in one folder, split into media and files tabs. The constructor opens
 * the download database once and keeps it in repository until onDestroy closes it. initViews
 * resolves the folderId extra into selectedFolder for the current user, titles the screen with the
 * folder name, and sets up the list adapter, layout manager and tabs. runTaskAction loads a media
 * type's items on a coroutine, and onActivityResult hands a picked URI to a background thread.
 * Both act only when a folder was found.
 */
package com.zennodor.stay.ui.module.download;

import com.zennodor.stay.R;
import app.action.ActionLambda;

import app.click.ItemAdapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tabs2.BaseActivity;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.core.widget.bar.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout;

import filter.ActivityFinisher;
import common.TabSelectionListener;

import coroutines.CoroutineScopeKt;

import app.storage.DatabaseProvider;

import databinding.ActivityDownloadedListBinding;

import app.download.AppDatabase;
import app.download.DirectoryDao;
import app.download.DirectoryRecord;
import app.download.DownloadItem2;
import app.download.DownloadRepository;
import app.download.MediaType;

import app.download.adapter.LoadDownloadedListJob;

import app.handler.CallbackHandler;

import account.user.UserSession;

import tasks.DelayedSendTask;

public final class DownloadedListActivity extends BaseActivity {
   public static final int DEFAULT_STATE = 0;
   /**
    * Stays null when the intent has no folderId extra, which turns runTaskAction and
    * onActivityResult into no-ops.
    */
   public DirectoryRecord selectedFolder;
   /**
    * Must be non-null, together with selectedFolder, before onActivityResult will act on a result.
    */
   public DownloadItem2 selectedTask;
   public ItemAdapter downloadAdapter;
   /**
    * Opened in the constructor, before onCreate, so initViews can query it; the same connection
    * serves taskMapper.
    */
   public final AppDatabase repository;
   public final DownloadRepository taskMapper;

   public DownloadedListActivity() {
      AppDatabase database = DatabaseProvider.downloadDb();
      this.repository = database;
      this.taskMapper = new DownloadRepository(database);
   }

   @Override
   public final void initViews() {
      String folderId = this.getIntent().getStringExtra("folderId");
      if (folderId != null) {
         AppDatabase repository = this.repository;
         this.selectedFolder = new DirectoryDao(repository).findByUserAndUuid(UserSession.getInstance().currentUserId, folderId);
      }

      ActivityDownloadedListBinding binding = (ActivityDownloadedListBinding) this.getBinding();
      DirectoryRecord folder = this.selectedFolder;
      // With no folder the title text is set to null, which leaves the title empty.
      String folderName = folder != null ? folder.title : null;
      binding.titleBar.titleView.setText(folderName);
      ActivityDownloadedListBinding binding1 = (ActivityDownloadedListBinding) this.getBinding();
      ActivityFinisher finisher = new ActivityFinisher(this, 1);
      binding1.titleBar.setBackListener(finisher);
      this.downloadAdapter = new ItemAdapter(new CallbackHandler(17, this), new ActionLambda(5, this));
      ActivityDownloadedListBinding binding2 = (ActivityDownloadedListBinding) this.getBinding();
      ItemAdapter adapter = this.downloadAdapter;
      binding2.recyclerView.setAdapter(adapter);
      ActivityDownloadedListBinding binding3 = (ActivityDownloadedListBinding) this.getBinding();
      LinearLayoutManager manager = new LinearLayoutManager(this);
      binding3.recyclerView.setLayoutManager(manager);
      TabLayout tabLayout = ((ActivityDownloadedListBinding) this.getBinding()).tabLayout;
      // The listener is added before the tabs because TabLayout selects the first tab added to an
      // empty layout, so the listener also sees that first selection.
      tabLayout.addOnTabSelectedListener(new TabSelectionListener(2, this));
      TabLayout.Tab firstTab = tabLayout.newTab();
      firstTab.setText(R.string.downloaded_tab_media);
      tabLayout.addTab(firstTab);
      TabLayout.Tab secondTab = tabLayout.newTab();
      secondTab.setText(R.string.downloaded_tab_files);
      tabLayout.addTab(secondTab);
   }

   @Override
   public final ViewBinding createBinding() {
      // id tracks the view checked last, so a null result names the missing view in the exception.
      View view = this.getLayoutInflater().inflate(R.layout.activity_downloaded_list, null, false);
      int id = R.id.downloaded_list;
      RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(view, R.id.downloaded_list);
      if (recyclerView != null) {
         id = R.id.tab_layout;
         TabLayout tabLayout = (TabLayout) android.support.v4.media.session.b_2.n(view, R.id.tab_layout);
         if (tabLayout != null) {
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) android.support.v4.media.session.b_2.n(view, R.id.title_bar);
            if (titleBar != null) {
               return new ActivityDownloadedListBinding((LinearLayout) view, recyclerView, tabLayout, titleBar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void runTaskAction(MediaType mediaType) {
      // Without a folder, no LoadDownloadedListJob is launched.
      if (this.selectedFolder != null) {
         CoroutineScopeKt.launch(a0_2.f(this), null, new LoadDownloadedListJob(this, mediaType, null), 3);
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // Acts only for request code 1 with RESULT_OK (-1), a chosen folder and task, and an intent
      // that carries a data URI.
      if (requestCode == 1 && resultCode == -1 && this.selectedFolder != null && this.selectedTask != null
              && (intent != null ? intent.getData() : null) != null && intent != null) {
         Uri data = intent.getData();
         if (data != null) {
            // The URI is handed to DelayedSendTask mode 26 on a new plain thread, which keeps that
            // work off the main thread.
            new Thread(new DelayedSendTask(this, 26, data)).start();
         }
      }
   }

   @Override
   public final void onDestroy() {
      // Closes the connection opened in the constructor before the superclass teardown runs.
      this.repository.close();
      super.onDestroy();
   }
}
