package resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.zennodor.stay.MyApp;

/**
 * The resource store under files/resource (downloaded script, extension and filter resources).
 * Writes go through one open ResourceHandle at a time, into a ".tmp" file that is renamed into
 * place when complete. At start MyApp closes a handle left open and calls flush(), which removes
 * the ".tmp" leftovers of writes that never completed.
 */
public final class ResourceManager {
    public static ResourceManager instance;

    /** The write in progress, or null. */
    public Object handle;

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public File getRoot() {
        return new File(MyApp.instance.getFilesDir(), "resource");
    }

    /** Opens a write on target, closing (and dropping) any write still open. */
    public synchronized ResourceHandle open(File target) throws IOException {
        if (handle != null) {
            ((ResourceHandle) handle).close();
            handle = null;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(target.getPath() + ".tmp");
        ResourceHandle h = new ResourceHandle(target, temp, new FileOutputStream(temp));
        handle = h;
        return h;
    }

    /** Deletes the unfinished ".tmp" files under the store; returns how many were removed. */
    public synchronized int flush() {
        return removeTemp(getRoot());
    }

    private static int removeTemp(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        int removed = 0;
        for (File f : files) {
            if (f.isDirectory()) {
                removed += removeTemp(f);
            } else if (f.getName().endsWith(".tmp") && f.delete()) {
                removed++;
            }
        }
        return removed;
    }
}
