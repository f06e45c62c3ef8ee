// Stand-in for the humanized name of the body writer of the download role of common.BookmarkAdapterHolder: writes
// the body to the target path, then reports true to onComplete; a failure goes to onError with false.
package misc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResponseHandler {
    private ResponseHandler() {
    }

    public static void handle(String targetPath, InputStream body, fn.BooleanCallback onComplete, ResultCallback onError) {
        try {
            File target = new File(targetPath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = body; OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            onComplete.invoke(Boolean.TRUE);
        } catch (Exception e) {
            onError.invoke(e, Boolean.FALSE);
        }
    }
}
