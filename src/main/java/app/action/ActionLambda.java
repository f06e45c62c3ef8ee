/*
 * Packs many two-argument callbacks into one Function2: the constructor fixes an integer kind and
 * a target object, and invoke casts both arguments and the target to the types that kind expects.
 * Kinds 0, 2, 3 and 8 to 11 take an exception and a flag, toast the exception's message and then
 * reset or refresh the target screen. Kinds 4 to 7 take an action index and a row (download,
 * directory or app) and export, edit, delete or load it, touching files, database tables and the
 * folder-reload event. Kind 12 runs a settings task, kind 1 posts a runnable, and any other kind
 * finishes a download dialog.
 */
package app.action;

import com.zennodor.stay.R;
import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.zennodor.stay.ui.module.download.CurrentTasksAdapter;
import com.zennodor.stay.ui.module.download.DownloadedListActivity;
import com.zennodor.stay.ui.module.login.InputPasswordActivity;
import com.zennodor.stay.ui.module.login.LoginMailActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.login.SetPasswordActivity;
import com.zennodor.stay.util.Event;

import java.util.Map;

import app.account.bind.AccountBindDialog;
import api.ApiClient;
import app.data.apps.AppEntity;
import app.browser.ImageLoadCallback;
import app.browser.ViewHolder;
import app.browser.tab.ExtensionPickerDialog;
import app.click.DialogActionListener;
import app.click.DismissClickListener;
import tasks.DelayedRunnable;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import databinding.LoginViewHolder;
import databinding.LoginMailBinding;
import databinding.LoginStartBinding;
import databinding.SetPasswordBinding;
import databinding.ExtensionPickerBinding;
import db.Database;
import app.download.DirectoryDao;
import app.download.DirectoryRecord;
import app.download.DownloadDao;
import app.download.DownloadItem2;
import app.download.DownloadRepository;
import app.download.MediaType;
import app.download.adapter.FolderListFragment;
import app.handler.MessageRunnable;
import app.ui.dialog.AppEditFragment;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.DownloadDialogFragment;
import app.ui.dialog.FolderEditFragment;
import app.ui.settings.SettingsFragment;
import app.util.PathUtils;
import app.web.EventBus;
import app.web.ViewUtils;
import account.user.UserSession;

// Two-argument callback whose body is chosen by kind.
public final class ActionLambda implements kotlin.jvm.functions.Function2 {
  /**
   * Selects the branch of invoke; values 0 to 12 have their own case, and every other value falls
   * through to the download-dialog handling after the switch.
   */
  public final int kind;

  /**
   * Object the chosen branch acts on; invoke casts it to the type that kind needs, so a mismatched
   * kind and target fail with ClassCastException at the first use.
   */
  public final Object target;

  public ActionLambda(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0:
        Exception e0 = (Exception) p1;
        // The flag is unboxed even though this branch never reads it, so a null second argument
        // throws NullPointerException here.
        boolean it0 = (boolean) p2;
        // Only a non-null exception with a non-null localized message produces a toast; the
        // follow-up step below runs in either case.
        String msg0 = e0 != null ? e0.getLocalizedMessage() : null;
        if (msg0 != null) {
          ViewUtils.showToast(msg0);
        }
        ((kotlin.jvm.functions.Function2) (target)).invoke(false, null);
        return kotlin.Unit.INSTANCE;
      case 1:
        Exception e1 = (Exception) p1;
        boolean it1 = (boolean) p2;
        ((ExtensionPickerBinding) ((ExtensionPickerDialog) target).binding).rootView
            .post(new DelayedRunnable(25, (ExtensionPickerDialog) target));
        return null;
      case 2:
        Exception e2 = (Exception) p1;
        boolean it2 = (boolean) p2;
        ((AccountBindDialog) target).pendingLabel = "";
        String msg2 = e2 != null ? e2.getLocalizedMessage() : null;
        if (msg2 != null) {
          ViewUtils.showToast(msg2);
        }
        return kotlin.Unit.INSTANCE;
      case 3:
        Exception e3 = (Exception) p1;
        boolean it3 = (boolean) p2;
        String msg = e3 != null ? e3.getLocalizedMessage() : null;
        if (msg != null) {
          ViewUtils.showToast(msg);
        }
        ((SubscribeActivity) target).scheduleDelayedUpdate();
        return kotlin.Unit.INSTANCE;
      case 4:
        Integer p1i = (Integer) p1;
        // Calling intValue makes a null index fail here; the index value itself is not used in
        // this branch.
        p1i.intValue();
        DownloadItem2 bean = (DownloadItem2) p2;
        // The database opened here is closed at the end of the branch, including when no directory
        // matches.
        Database db = DatabaseProvider.downloadDb();

        DirectoryDao directoryRepo = new DirectoryDao(db);
        // Looks up the download's directory for the signed-in user; when there is no match,
        // nothing is deleted.
        DirectoryRecord directory =
            directoryRepo.findByUserAndUuid(UserSession.getInstance().currentUserId, bean.directoryId);
        if (directory != null) {
          int type = directory.type;
          // Type 2 directories hold the file on disk: the file at directory path + "/" +
          // componentUrl is deleted, then its row in downloads, and a folder-reload event is
          // posted. Any other type only loses the row in downloads_bak.
          if (type == 2) {
            String filePath =
                PathUtils.join(directory.resolvePath(), "/", bean.componentUrl);
            // File.delete returns false instead of throwing when the file is missing, and the
            // result is ignored, so the row is removed either way.
            new java.io.File(filePath).delete();
            BaseDao repo =
                new DownloadRepository(db);
            String where6 = "DELETE FROM downloads WHERE user_id = ? AND uuid = ?";
            Object[] args6 = new Object[]{bean.userId, bean.uuid};
            repo.db.execSql(where6, args6);
            ((CurrentTasksAdapter) (target)).loadTasks();
            EventBus.postDelayed(new Event.FolderNotifyReloadData(null), 0L);
          } else {
            DownloadDao downloadDao = new DownloadDao(db);
            String where7 = "DELETE FROM downloads_bak WHERE user_id = ? AND uuid = ?";
            Object[] args7 = new Object[]{bean.userId, bean.uuid};
            db.execSql(where7, args7);
            ((CurrentTasksAdapter) (target)).loadTasks();
          }
        }
        db.close();
        return kotlin.Unit.INSTANCE;
      case 5:
        Integer p0i5 = (Integer) p1;
        DownloadItem2 bean5 = (DownloadItem2) p2;
        DownloadedListActivity activity = ((DownloadedListActivity) target);
        int action = p0i5;
        // Action 0 exports the file and action 1 deletes it; any other value does nothing.
        if (action == 0) {
          // The task is stored on the activity before the picker opens, because the intent carries
          // only its file name, as the suggested title.
          activity.selectedTask = bean5;
          android.content.Intent intent0 = new android.content.Intent(android.content.Intent.ACTION_CREATE_DOCUMENT);
          intent0.addCategory(android.content.Intent.CATEGORY_OPENABLE);
          intent0.setType("*/*");
          intent0.putExtra(android.content.Intent.EXTRA_TITLE, bean5.componentUrl);
          // Starts the picker at the "recent" root of the media documents provider.
          android.net.Uri initialUri = android.provider.DocumentsContract.buildRootUri(
              "com.android.providers.media.documents", "recent");
          intent0.putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI, initialUri);
          // Request code 1 marks this export when the picker returns its result.
          activity.startActivityForResult(intent0, 1);
        } else if (action == 1) {
          DirectoryRecord dir = activity.selectedFolder;
          // Without a selected folder the file path cannot be built, so nothing is deleted.
          if (dir != null) {
            String filePath = PathUtils.join(dir.resolvePath(), "/", bean5.componentUrl);
            new java.io.File(filePath).delete();
            String where8 = "DELETE FROM downloads WHERE user_id = ? AND uuid = ?";
            Object[] args8 = new Object[]{bean5.userId, bean5.uuid};
            activity.taskMapper.db.execSql(where8, args8);
            int currentTab = ((databinding.ActivityDownloadedListBinding) activity.getBinding()).tabLayout.getSelectedTabPosition();
            // Reloads the list for the tab on screen: position 1 shows File, and any other
            // position (for example 0, or -1 when no tab is selected) shows Video.
            MediaType newMediaType = currentTab == 1
                ? MediaType.File
                : MediaType.Video;
            activity.runTaskAction(newMediaType);
            EventBus.postDelayed(new Event.FolderNotifyReloadData(null), 0L);
          }
        }
        return kotlin.Unit.INSTANCE;
      case 6:
        Integer p0i6 = (Integer) p1;
        DirectoryRecord bean6 = (DirectoryRecord) p2;
        FolderListFragment fragment = ((FolderListFragment) target);
        int action6 = p0i6;
        if (action6 == 0) {
          FragmentActivity lifecycleOwner = fragment.requireActivity();
          FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
          // Directories of type 3 open the edit dialog in mount mode.
          boolean isMount = bean6.type == 3;
          String folderId = bean6.uuid;
          FolderEditFragment folderEdit = new FolderEditFragment();
          android.os.Bundle args = new android.os.Bundle();
          args.putBoolean("isMount", isMount);
          // folderId is passed only when it is non-null and not blank; an id such as "  " is left
          // out, so the dialog then gets no id.
          if (folderId != null) {
            boolean blank = kotlin.text.StringsKt.isBlank(folderId);
            if (!blank) {
              args.putString("folderId", folderId);
            }
          }
          folderEdit.setArguments(args);
          new DialogLauncher(lifecycleOwner, fragmentManager, folderEdit, false, null, 24).show();
        } else if (action6 == 1) {
          BaseDao mapper = fragment.mapper;
          // mapper is assigned after construction; reading it before then throws
          // UninitializedPropertyAccessException, and the following throw null is never reached.
          if (mapper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
          }
          String where9 = "SELECT count(1) as total FROM directories WHERE user_id = ?;";
          Object[] args9 = new Object[]{UserSession.getInstance().currentUserId};
          java.util.ArrayList results9 = mapper.db.query(where9, args9);
          // Reads the total column of the first row, or 0 when the query returns no rows. With a
          // total of 1 the toast is shown and nothing is deleted; with 2 or more the folder is
          // removed.
          if ((results9.size() > 0 ? android.support.v4.media.c_2.e("total", (Map) results9.get(0)) : 0) < 2) {
            // fewer than two directories: refuse to delete
            ViewUtils.showToast(R.string.keep_one_folder);
          } else {
            // Only type 2 directories own a folder on disk, which is deleted with all its contents
            // before the rows are removed.
            if (bean6.type == 2) {
              String dirPath = bean6.resolvePath();
              kotlin.io.FilesKt.deleteRecursively(new java.io.File(dirPath));
            }
            Database db9 = fragment.folderStore;
            // When folderStore is null the download rows stay, and only the directory row is
            // deleted.
            if (db9 != null) {
              new DownloadRepository(db9);
              String where10 = "DELETE FROM downloads WHERE user_id = ? AND directory_id = ? AND status = ?";
              // Only rows with status 4 in this directory are removed; rows with other statuses
              // keep their directory id.
              Object[] args10 = new Object[]{bean6.userId, bean6.uuid, 4};
              db9.execSql(where10, args10);
            }
            BaseDao mapper2 = fragment.mapper;
            if (mapper2 == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapper");
              throw null;
            }
            String where11 = "DELETE FROM directories WHERE user_id = ? AND uuid = ?";
            Object[] args11 = new Object[]{bean6.userId, bean6.uuid};
            mapper2.db.execSql(where11, args11);
            // Folder screens are told to reload once the directory row is gone.
            EventBus.postDelayed(new Event.FolderNotifyReloadData(null), 0L);
          }
        }
        return kotlin.Unit.INSTANCE;
      case 7:
        Integer p0u7 = (Integer) p1;
        p0u7.intValue();
        AppEntity bean7 = (AppEntity) p2;
        ViewHolder holder = (app.browser.ViewHolder) (target);
        int action7 = p0u7;
        // Action 0 edits the app, 1 asks before deleting it and 2 loads its icon; other values do
        // nothing.
        if (action7 == 0) {
          FragmentActivity lifecycleOwner = holder.requireActivity();
          FragmentManager fragmentManager = holder.requireActivity().getSupportFragmentManager();
          AppEditFragment appEdit = new AppEditFragment(bean7, 14);
          new DialogLauncher(lifecycleOwner, fragmentManager, appEdit, false, null, 24).show();
        } else if (action7 == 1) {
          FragmentActivity hostActivity = holder.requireActivity();
          AlertDialog.Builder builder = new AlertDialog.Builder((Context) hostActivity);
          builder.setTitle(R.string.notice_title);
          builder.setMessage(R.string.apps_delete_message);

          DismissClickListener cancelClickListener = new DismissClickListener(5);
          builder.setNegativeButton(R.string.cancel_action, cancelClickListener);

          // Deletion happens only when the positive button is pressed; that listener is built from
          // the holder, 2 and the app.
          DialogActionListener confirmClickListener = new DialogActionListener(holder, 2, bean7);
          builder.setPositiveButton(R.string.ok_action, confirmClickListener);
          builder.show();
        } else if (action7 == 2) {
          // Loads bean7.iconUrl in the holder's context and hands the result to an
          // ImageLoadCallback built from the holder, 0 and the app.
          com.bumptech.glide.b_2.b(holder.getContext())
              .g(holder)
              .i()
              .M(bean7.iconUrl)
              .K(new ImageLoadCallback(holder, 0, bean7))
              .O();
        }
        return kotlin.Unit.INSTANCE;
      case 8:
        Exception e8 = (Exception) p1;
        boolean it8 = (boolean) p2;
        String msg8 = e8 != null ? e8.getLocalizedMessage() : null;
        if (msg8 != null) {
          ViewUtils.showToast(msg8);
        }
        LoginViewHolder binding8 = (LoginViewHolder) ((InputPasswordActivity) target).getBinding();
        // Ends the button's loading state after the error message. Kinds 9 to 11 follow the same
        // steps for their own screen's button.
        binding8.button.hideLoading();
        return kotlin.Unit.INSTANCE;
      case 9:
        Exception e9 = (Exception) p1;
        boolean it9 = (boolean) p2;
        String msg9 = e9 != null ? e9.getLocalizedMessage() : null;
        if (msg9 != null) {
          ViewUtils.showToast(msg9);
        }
        LoginMailBinding binding9 = (LoginMailBinding) ((LoginMailActivity) target).getBinding();
        binding9.sendButton.hideLoading();
        return kotlin.Unit.INSTANCE;
      case 10:
        Exception e10 = (Exception) p1;
        boolean it10 = (boolean) p2;
        String msg10 = e10 != null ? e10.getLocalizedMessage() : null;
        if (msg10 != null) {
          ViewUtils.showToast(msg10);
        }
        LoginStartBinding binding10 = (LoginStartBinding) ((LoginStartActivity) target).getBinding();
        binding10.sendButton.hideLoading();
        return kotlin.Unit.INSTANCE;
      case 11:
        Exception e11 = (Exception) p1;
        boolean it11 = (boolean) p2;
        String msg11 = e11 != null ? e11.getLocalizedMessage() : null;
        if (msg11 != null) {
          ViewUtils.showToast(msg11);
        }
        SetPasswordBinding binding11 = (SetPasswordBinding) ((SetPasswordActivity) target).getBinding();
        binding11.submitButton.hideLoading();
        return kotlin.Unit.INSTANCE;
      case 12:
        Map p012 = (Map) p1;
        Map p113 = (Map) p2;
        SettingsFragment parent12 = ((SettingsFragment) (target));
        // Both maps are stored on the fragment before the type is checked, so they are kept even
        // when the type is missing or unknown.
        parent12.taskParams = p012;
        parent12.taskDetails = p113;
        Object typeObj = p113 != null ? p113.get("type") : null;
        String type = (typeObj instanceof String) ? (String) typeObj : null;
        if (type != null) {
          // hashCode narrows the choice and equals confirms it, so a string with a matching hash
          // but different text returns at its equals check. Only "rate", "web" and "app" start an
          // activity; "admob" and "csj" stop after storing the maps.
          int code = type.hashCode();
          if (code != 96801) {
            if (code != 98810) {
              if (code != 117588) {
                if (code != 3493088) {
                  if (code != 92668925) {
                    return kotlin.Unit.INSTANCE;
                  }
                  if (!type.equals("admob")) {
                    return kotlin.Unit.INSTANCE;
                  }
                } else {
                  if (!type.equals("rate")) {
                    return kotlin.Unit.INSTANCE;
                  }
                  // A failing launch, such as one with no app to handle the intent, is swallowed
                  // here, and the start time and the report are skipped with it.
                  try {
                    android.net.Uri rateUri = android.net.Uri.parse("market://details?id="
                        + parent12.requireContext().getPackageName()
                        + "&th_name=need_comment");
                    android.content.Intent intent1 =
                        new android.content.Intent(android.content.Intent.ACTION_VIEW, rateUri);
                    parent12.startActivity(intent1);
                    // The start time is recorded only after startActivity returns.
                    parent12.taskStartTime = System.currentTimeMillis();
                    Map params = parent12.taskParams;
                    Object uuidObj = params != null ? params.get("uuid") : null;
                    // A missing or non-string uuid in taskParams is sent as an empty task id.
                    String taskId = (uuidObj instanceof String) ? (String) uuidObj : "";
                    Map pairs12 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("task_id", taskId));
                    ApiClient.post("/point/task/init ", pairs12, null, null, 28);
                  } catch (Exception ignored) {
                  }
                }
              } else {
                if (!type.equals("web")) {
                  return kotlin.Unit.INSTANCE;
                }
                try {
                  TabManager tabManager = TabManager.getInstance();
                  Object urlObj = p113.get("url");
                  String urlStr1 = (urlObj instanceof String) ? (String) urlObj : null;
                  // Opens the task url in a new active browser tab before the browser screen
                  // starts; a missing url passes null to createTab.
                  tabManager.setActiveTab(TabManager.createTab(urlStr1, null, null));
                  android.content.Context context = parent12.requireContext();
                  android.content.Intent intent = new android.content.Intent(context,
                      com.zennodor.stay.ui.BrowserActivity.class);
                  intent.setFlags(65536);
                  parent12.startActivity(intent);
                  parent12.taskStartTime = System.currentTimeMillis();
                  Map params = parent12.taskParams;
                  Object uuidObj = params != null ? params.get("uuid") : null;
                  String taskId = (uuidObj instanceof String) ? (String) uuidObj : "";
                  Map pairs = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("task_id", taskId));
                  ApiClient.post("/point/task/init ", pairs, null, null, 28);
                } catch (Exception ignored) {
                }
              }
            } else {
              if (!type.equals("csj")) {
                return kotlin.Unit.INSTANCE;
              }
            }
          } else {
            if (!type.equals("app")) {
              return kotlin.Unit.INSTANCE;
            }
            try {
              Object urlObj2 = p113.get("url");
              String urlStr2 = (urlObj2 instanceof String) ? (String) urlObj2 : null;
              // Uri.parse throws on a null url; the catch absorbs it, so no activity starts and
              // nothing is reported.
              android.net.Uri uri2 = android.net.Uri.parse(urlStr2);
              android.content.Intent intent2 =
                  new android.content.Intent(android.content.Intent.ACTION_VIEW, uri2);
              parent12.startActivity(intent2);
              parent12.taskStartTime = System.currentTimeMillis();
              Map params = parent12.taskParams;
              Object uuidObj = params != null ? params.get("uuid") : null;
              String taskId = (uuidObj instanceof String) ? (String) uuidObj : "";
              Map pairs2 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("task_id", taskId));
              ApiClient.post("/point/task/init ", pairs2, null, null, 28);
            } catch (Exception ignored) {
            }
          }
        }
        return kotlin.Unit.INSTANCE;
    }
    // Kinds outside 0 to 12 treat p1 as a finished flag and p2 as a message.
    boolean isFinished = (boolean) p1;
    String message = (String) p2;
    // Nothing happens until the flag is true and while the dialog has no activity; then the
    // message goes to a MessageRunnable run on the UI thread.
    if (isFinished) {
      DownloadDialogFragment dialog = ((DownloadDialogFragment) target);
      android.app.Activity activity = dialog.getActivity();
      if (activity != null) {
        Runnable task5 = new MessageRunnable(dialog, 16, message);
        activity.runOnUiThread(task5);
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
