// Stand-in for Glide's package-private DiskCacheWriteLocker.WriteLock (a pooled per-key lock).
package cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CacheEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
    /** Reference count of the cache-reference role (kind 21) of common.BookmarkAdapterHolder. */
    public int refCount;
}
