/*
 * Keeps the current user's downloads in memory and drives them through two Fetch instances. The
 * static initializer loads every row of the user whose status is not 4. It then builds a parallel
 * and a sequential Fetch plus two event handlers, and starts a runner for each task whose status
 * code is below 3. createRunner picks the runner class per task and calls resolveFileUri, which
 * settles the output name and location and may rename the task. The lists and maps here are shared
 * by every runner, and notifyDownloadChanged posts the number of active tasks to the event bus.
 */
package app.callback;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.util.Event;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;

import account.user.UserSession;
import app.callbacks.DownloadEventHandler;
import collections.MapUtils;
import context.AppContext;
import app.storage.DatabaseProvider;
import app.download.AppDatabase;
import app.download.DirectoryDao;
import app.download.DirectoryRecord;
import app.download.DownloadItem2;
import app.download.DownloadRepository;
import app.download.DownloadStatus;
import app.downloader.DownloaderType;
import app.fetch.FetchFactory;
import app.files.ExtensionKey;
import app.mime.MimeTypes;
import text.KotlinStrings;
import text.StringUtils;
import kotlin.Pair;
import app.util.PathUtils;
import app.web.EventBus;
import app.web.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class DownloadManager {

    public static final AppDatabase database = DatabaseProvider.downloadDb();

    /**
     * Turns raw query rows into DownloadItem2 objects; here it is used only while loading.
     */
    public static final DownloadRepository taskConverter = new DownloadRepository(database);

    /**
     * Looks up a task's directory record by user id and directory id, both to name tasks and to
     * find where their files go.
     */
    public static final DirectoryDao pathResolver = new DirectoryDao(database);

    /** The downloads table, for callers that update rows directly (progress, status). */
    public static final app.download.DownloadDao dao = new app.download.DownloadDao(database);

    /**
     * Every task loaded at start, that is every row of the user whose status is not 4;
     * getActiveTasks gives the filtered view.
     */
    public static final ArrayList<DownloadItem2> tasks;
    /**
     * Holds the runner started for each task that was unfinished at load time, keyed by the task
     * object itself.
     */
    public static final HashMap<DownloadItem2, DownloadTask> activeRunners;

    /**
     * A single map handed to every runner, so all runners share it.
     */
    public static final HashMap<String, DownloadTask> taskMap;

    public static final Fetch parallelFetch;
    public static final Fetch sequentialFetch;

    public static final DownloadEventHandler progressCallback;

    public static final DownloadEventHandler statusChangeCallback;

    static {
        // Runs once, on first use of the class; rows with status 4 are never loaded, so they never
        // appear in tasks.
        ArrayList<Map> rows = database.query("SELECT * FROM downloads WHERE user_id = ? AND status != 4;",
                new Object[]{UserSession.getInstance().currentUserId});
        ArrayList<DownloadItem2> loaded = new ArrayList<>();
        for (Map row : rows) {
            loaded.add(taskConverter.fromMap(row));
        }
        tasks = loaded;
        activeRunners = new HashMap<>();
        taskMap = new HashMap<>();

        // Both Fetch instances and both handlers must be assigned before the runner loop below,
        // because createRunner reads these static fields and would otherwise pass null.
        FetchConfiguration.Builder parallelBuilder = new FetchConfiguration.Builder(AppContext.getApp());
        parallelBuilder.p = 5;
        parallelBuilder.b = "ST_PARALLEL";
        parallelBuilder.c = Integer.MAX_VALUE;
        parallelBuilder.e = new FetchDownloader(null, DownloaderType.PARALLEL, 0);
        parallelFetch = FetchFactory.create(parallelBuilder.a());
        // Same setup as the parallel builder, except that no value 5 is set and the downloader
        // type is SEQUENTIAL.
        FetchConfiguration.Builder sequentialBuilder = new FetchConfiguration.Builder(AppContext.getApp());
        sequentialBuilder.b = "ST_SEQUENTIAL";
        sequentialBuilder.c = Integer.MAX_VALUE;
        sequentialBuilder.e = new FetchDownloader(null, DownloaderType.SEQUENTIAL, 1);
        sequentialFetch = FetchFactory.create(sequentialBuilder.a());
        progressCallback = new DownloadEventHandler(2);
        statusChangeCallback = new DownloadEventHandler(3);
        for (DownloadItem2 task : tasks) {
            // Codes 0 to 2 get a runner started at once; the rest only get fileName filled from
            // their directory title, which for runners resolveFileUri does instead.
            if (task.status.code < 3) {
                DownloadTask runner = createRunner(task);
                activeRunners.put(task, runner);
                runner.start();
                continue;
            }
            task.fileName = pathResolver.findByUserAndUuid(task.userId, task.directoryId).title;
        }
        // One listener instance serves both Fetch instances and is added after the runners have
        // started.
        DownloadEventListener fetchListener = new DownloadEventListener();
        parallelFetch.addListener(fetchListener);
        sequentialFetch.addListener(fetchListener);
    }

    /**
     * Keeps tasks with a status code below 4 that are not Paused; the result is a new list, so
     * callers cannot change tasks through it.
     */
    public static ArrayList getActiveTasks() {
        return tasks.stream().filter(it -> it.status.code < 4 && it.status != DownloadStatus.Paused).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Renaming happens only for status None: the name is cut to fit 120 encoded characters and
     * given a counter on a clash, and both changes are written back to the task. Directory type 3
     * goes through the storage document tree; other types get a file URI.
     */
    public static Uri resolveFileUri(DownloadItem2 task) {
        DirectoryRecord entity = pathResolver.findByUserAndUuid(task.userId, task.directoryId);
        task.fileName = entity.title;
        String title = task.componentUrl;
        // A dot before the last character strips the extension, e.g. "clip.mp4" becomes "clip";
        // the extension itself comes from getExtension below.
        int index = StringUtils.lastIndexOf(title, '.', 0, 6);
        if (index != -1 && index < title.length() - 1) {
            title = title.substring(0, index);
        }
        String ext = ViewUtils.getExtension(task.componentUrl);
        if (task.status == DownloadStatus.None && Uri.encode(title).length() > 120) {
            String cutName = title;
            // Drop whole code points until the encoded name fits
            while (Uri.encode(cutName).length() > 120) {
                cutName = cutName.substring(0, cutName.offsetByCodePoints(cutName.length(), -1));
            }
            title = cutName;
            task.componentUrl = title + "." + ext;
        }
        // Built from the possibly shortened componentUrl, so the clash check sees the final name.
        File file = new File(PathUtils.concat(entity.resolvePath(), "/", task.componentUrl));
        if (task.status == DownloadStatus.None && file.exists()) {
            int i = 0;
            String dirPath = entity.resolvePath();
            // Append a counter until the name is free
            do {
                i++;
                file = new File(dirPath + "/" + title + "(" + i + ")." + ext);
            } while (file.exists());
            title = title + "(" + i + ")." + ext;
            task.componentUrl = title;
            task.title = title;
        }

        if (entity.type == 3) {
            String dirPath = entity.resolvePath();
            Context appcontext = AppContext.getApp();
            // Tree URI of the directory on primary external storage
            Uri treeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A".concat(KotlinStrings.replace(StringUtils.removePrefix(dirPath, Environment.getExternalStorageDirectory().toString() + "/"), "/", "%2F")));
            // The root document of that tree is the parent under which the file is looked up and,
            // if missing, created.
            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
            ExtensionKey treeDir = new ExtensionKey(appcontext, 7, docUri);
            ExtensionKey dirFile = treeDir.findFile(task.componentUrl);
            Uri uri = dirFile != null ? (Uri) dirFile.uri : null;
            // An existing document with the same name is reused as is.
            if (uri != null) return uri;
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            // MimeTypeMap gives null or the generic binary type for unknown extensions; then the
            // app's own table is asked.
            if (mime == null || "application/octet-stream".equals(mime)) {
                mime = (String) MimeTypes.extensionMimeTypes.get(ext);
            }
            Context docContext = (MyApp) treeDir.context;
            // A failed create leaves uri null, and the code then falls back to the plain file URI
            // built above.
            try {
                uri = DocumentsContract.createDocument(docContext.getContentResolver(), (Uri) treeDir.uri, mime, task.componentUrl);
            } catch (Exception e) {
            }
            dirFile = uri != null ? new ExtensionKey(docContext, 7, uri) : null;
            if ((dirFile != null ? (Uri) dirFile.uri : null) == null) return Uri.fromFile(file);
            return (Uri) dirFile.uri;
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Builds, but does not start, the runner for a task, after making a private work folder
     * files/dm/<uuid>. Media types mapping to 1 get an M3u8DownloadTask on the sequential Fetch
     * when the remark is non-blank or the URL contains ".m3u8" or "hls", else a TaskAdapter on the
     * parallel Fetch. All other types get a plain DownloadTask. Every branch calls resolveFileUri
     * first, which can rename the task.
     */
    public static DownloadTask createRunner(DownloadItem2 task) {
        Context appcontext = AppContext.getApp();
        String path = PathUtils.concat(appcontext.getFilesDir().getAbsolutePath(), "/dm/", task.uuid);
        File taskPath = new File(path);
        if (!taskPath.exists()) {
            taskPath.mkdirs();
        }

        DownloadTask it;
        // A null mediaType yields -1 and so takes the plain DownloadTask branch.
        if ((task.mediaType != null ? StateSwitchMap.$SwitchMap$app$download$MediaType[task.mediaType.ordinal()] : -1) == 1) {
            if (task.remark != null && !StringUtils.isBlank(task.remark) || StringUtils.contains(task.downloadUrl, ".m3u8", false) || StringUtils.contains(task.downloadUrl, "hls", false)) {
                Uri fileUri = resolveFileUri(task);
                it = new M3u8DownloadTask(task, fileUri, sequentialFetch, taskMap, progressCallback, statusChangeCallback);
            } else {
                Uri fileUri = resolveFileUri(task);
                TaskAdapter adapter = new TaskAdapter(task, fileUri, parallelFetch, taskMap, progressCallback, statusChangeCallback);
                it = adapter;
                // The adapter's last values all start at -1 before any update.
                adapter.lastDownloaded = -1L;
                adapter.lastUpdateTime = -1L;
                adapter.lastTotal = -1L;
                adapter.lastSpeed = -1L;
            }
        } else {
            Uri fileUri = resolveFileUri(task);
            it = new DownloadTask(task, fileUri, parallelFetch, taskMap, progressCallback, statusChangeCallback);
        }

        return it;
    }

    /**
     * Posts total as the active count and firstDownloadProcess as the first active task's
     * downloadProcess, or 0 when none is active; the post has no delay.
     */
    public static void notifyDownloadChanged() {
        ArrayList tasks = getActiveTasks();
        EventBus.postDelayed(new Event.DownloadNotifyDidChange(MapUtils.mapOf(
                new Pair("total", tasks.size()),
                new Pair("firstDownloadProcess", tasks.isEmpty() ? (Number) Float.valueOf(0f) : Double.valueOf(((DownloadItem2) tasks.get(0)).downloadProcess))
        )), 0L);
    }

    /** Tells listeners that the running downloads changed (count and first task's progress). */
    public static void refresh() {
        notifyDownloadChanged();
    }
}
