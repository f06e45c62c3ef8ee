// Stand-in for a shrunk helper of Bugsnag's: the ActivityManager of a context, or null.
package u8;

import android.app.ActivityManager;
import android.content.Context;

public final class d_2 {
    public static ActivityManager k(Context context) {
        try {
            return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Fetch2's allocateFile(file, contentLength): creates the file and sets its length when it differs. */
    public static void a(java.io.File file, long contentLength) throws java.io.IOException {
        if (!file.exists()) {
            java.io.File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
        if (file.length() != contentLength && contentLength > 0) {
            try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw")) {
                raf.setLength(contentLength);
            }
        }
    }

    /** Fetch2's createLocalFile(filePath, increment): with increment, a free "name (n).ext" beside an existing file. */
    public static String g(String filePath, boolean increment) throws java.io.IOException {
        java.io.File file = new java.io.File(filePath);
        if (increment && file.exists()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            int n = 1;
            do {
                file = new java.io.File(file.getParentFile(), base + " (" + n++ + ")" + ext);
            } while (file.exists());
        }
        if (!file.exists()) {
            java.io.File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /** Fetch2's getOutputResourceWrapper(filePath, contentResolver): a writable handle on the file or URI. */
    public static java.io.Closeable l(String filePath, android.content.ContentResolver contentResolver) throws java.io.IOException {
        if (filePath.startsWith("content://")) {
            java.io.OutputStream stream = contentResolver.openOutputStream(android.net.Uri.parse(filePath), "w");
            if (stream == null) {
                throw new java.io.FileNotFoundException(filePath);
            }
            return stream;
        }
        String path = filePath.startsWith("file://") ? android.net.Uri.parse(filePath).getPath() : filePath;
        java.io.File file = new java.io.File(path);
        if (!file.exists()) {
            throw new java.io.FileNotFoundException(filePath);
        }
        return new java.io.RandomAccessFile(file, "rw");
    }
}
