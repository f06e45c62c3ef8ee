// Stand-in for Bugsnag's shrunk remote-config store (Bugsnag is not served): the cached config, its file and the
// cooldown marker file in one directory, guarded by a lock.
package remoteconfig;

import com.bugsnag.android.J0_2;
import com.bugsnag.android.W0_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.locks.ReentrantLock;

public class RemoteConfigStore {
    public final ReentrantLock lock = new ReentrantLock();
    public final File directory;
    public final J0_2 logger;
    public W0_2 cached;
    public long cooldownUntil;

    public RemoteConfigStore(File directory, J0_2 logger) {
        this.directory = directory;
        this.logger = logger;
    }

    public static String describe(W0_2 config) {
        return String.valueOf(config);
    }

    public String fileName() {
        return "remote-config.json";
    }

    public File cooldownFile() {
        return new File(directory, "remote-config-cooldown");
    }

    /** The config file is written but not parsed back by the stand-in: nothing to load. */
    public W0_2 loadFromDisk() {
        return null;
    }

    public long readCooldownUntil() {
        try {
            File file = cooldownFile();
            if (file.exists()) {
                return Long.parseLong(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }

    public void onConfigStored() {
    }

    /** The config held in memory now (null when none or expired). */
    public W0_2 current() {
        lock.lock();
        try {
            if (cached != null && cached.b != null && !cached.b.after(new java.util.Date())) {
                return null;
            }
            return cached;
        } finally {
            lock.unlock();
        }
    }
}
