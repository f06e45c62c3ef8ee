package app.jobs;

import android.net.Uri;
import android.util.Base64;

import app.callback.DownloadTask;
import app.download.DownloadStatus;
import app.storage.DatabaseProvider;
import context.AppContext;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

/** Kind 1: saves a data: URL download (base64 or percent-encoded) to the task's file, then marks it complete. */
public final class DataUrlRunnable implements Runnable {
    public final int kind;
    public final DownloadTask task;

    public DataUrlRunnable(int kind, DownloadTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        String url = task.bean.downloadUrl;
        try {
            int comma = url.indexOf(',');
            String meta = url.substring(5, comma);
            String data = url.substring(comma + 1);
            byte[] bytes = meta.endsWith(";base64")
                    ? Base64.decode(data, Base64.DEFAULT)
                    : URLDecoder.decode(data.replace("+", "%2B"), "UTF-8").getBytes("UTF-8");
            Uri uri = task.uri;
            // A folder file is written directly, a SAF document through the content resolver
            try (OutputStream out = "content".equals(uri.getScheme()) ? AppContext.get().getContentResolver().openOutputStream(uri, "w") : new FileOutputStream(DatabaseProvider.toFile(uri))) {
                out.write(bytes);
            }
            task.bean.downloadProcess = 1.0d;
        } catch (Exception e) {
            task.setStatus(DownloadStatus.Failed);
            return;
        }
        task.markComplete();
    }
}
