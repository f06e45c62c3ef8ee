package app.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

/**
 * The changes of one sync table: records to insert, to update and to delete (each a list of
 * ChangeRecord subclasses). DAOs fill it from their sync_* tables (getChangesSince), pull tasks
 * from the server's answer, and ChangeSyncTask.mergeChanges takes it for the next push.
 * <p>
 * The three lists are also reachable under the other names the callers use; each name is the
 * same list object, so adding through one is seen through all.
 * <p>
 * The shrinker merged two more small classes under this name, and the code uses them so:
 * the file chooser of a page ({@code new ChangeSet(activity, launcher)}, see handleFileChooser)
 * and the views of the selection popup ({@code new ChangeSet(root, list, 1, title)}).
 */
public final class ChangeSet {

    public final ArrayList inserts = new ArrayList();
    public final ArrayList updates = new ArrayList();
    public final ArrayList deletes = new ArrayList();

    public final ArrayList inserted = inserts;
    public final ArrayList insertedRecords = inserts;
    public final ArrayList created = inserts;
    public final ArrayList entities = inserts;
    public final ArrayList first = inserts;
    public final ArrayList added = inserts;

    public final ArrayList updated = updates;
    public final ArrayList updatedRecords = updates;
    public final ArrayList second = updates;

    public final ArrayList deleted = deletes;
    public final ArrayList deletedRecords = deletes;
    public final ArrayList third = deletes;
    public final ArrayList removed = deletes;

    /** File chooser: the activity that hosts the page. */
    public final Object activity;
    /** File chooser: launches the picker (StartActivityForResult). */
    public final ActivityResultLauncher launcher;
    /** File chooser: gets the picker's result (e.a_2) once; set while a chooser is open. */
    public ResultListener resultListener;

    /** Selection popup: its root, list and title views. */
    public final View root;
    public final Object list;
    public final Object title;

    /** SEI reader: the track outputs caption samples go to (a CaptionOutput[]); set by the reader that owns it. */
    public Object outputs;

    public ChangeSet() {
        this.activity = null;
        this.launcher = null;
        this.root = null;
        this.list = null;
        this.title = null;
    }

    /** The Kotlin defaults constructor: every list starts empty whatever the mask. */
    public ChangeSet(int defaultsMask) {
        this();
    }

    public ChangeSet(Activity activity, ActivityResultLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;
        this.root = null;
        this.list = null;
        this.title = null;
    }

    public ChangeSet(View root, Object list, int kind, Object title) {
        this.activity = null;
        this.launcher = null;
        this.root = root;
        this.list = list;
        this.title = title;
    }

    /** Appends the changes of another set. */
    public final void add(ChangeSet other) {
        if (other == null) {
            return;
        }
        inserts.addAll(other.inserts);
        updates.addAll(other.updates);
        deletes.addAll(other.deletes);
    }

    public final boolean isEmpty() {
        return inserts.isEmpty() && updates.isEmpty() && deletes.isEmpty();
    }

    /**
     * Answers WebChromeClient.onShowFileChooser of a page. When the page asks for capture the
     * camera permission is asked first (FileChooserPermission), then the picker opens; the
     * chosen files (or null) always go back to filePathCallback.
     */
    public final void handleFileChooser(WebView webView, ValueCallback filePathCallback,
            WebChromeClient.FileChooserParams params, Object webViewCallback) {
        if (params != null && params.isCaptureEnabled()) {
            new FileChooserPermission(this, filePathCallback, params, true).openChooser();
        } else {
            openFileChooser(filePathCallback, params, false);
        }
    }

    public final void showFileChooser(WebView webView, ValueCallback filePathCallback,
            WebChromeClient.FileChooserParams params, Object webViewCallback) {
        handleFileChooser(webView, filePathCallback, params, webViewCallback);
    }

    /** Opens the system picker for the page's accept types; its result answers filePathCallback. */
    public final void openFileChooser(final ValueCallback filePathCallback,
            WebChromeClient.FileChooserParams params, boolean captureEnabled) {
        if (launcher == null) {
            filePathCallback.onReceiveValue(null);
            return;
        }
        Intent intent;
        if (params != null) {
            intent = params.createIntent();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        if (params != null && params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        resultListener = new ResultListener() {
            @Override
            public void onResult(e.a_2 result) {
                resultListener = null;
                filePathCallback.onReceiveValue(parseResult(result));
            }
        };
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            resultListener = null;
            filePathCallback.onReceiveValue(null);
        }
    }

    /** The picked files of a picker result, as the WebView wants them (null when cancelled). */
    static Uri[] parseResult(e.a_2 result) {
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return null;
        }
        Intent data = result.getData();
        if (data == null) {
            return null;
        }
        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            int count = data.getClipData().getItemCount();
            Uri[] uris = new Uri[count];
            for (int i = 0; i < count; i++) {
                uris[i] = data.getClipData().getItemAt(i).getUri();
            }
            return uris;
        }
        return data.getData() != null ? new Uri[]{data.getData()} : null;
    }
}
