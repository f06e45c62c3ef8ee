// Stand-in for the readable name the callers give Glide's array pool (LruArrayPool): trimToSize(0) = clearMemory().
package cache;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class MemoryCache {
    private final ArrayPool pool;

    public MemoryCache(ArrayPool pool) {
        this.pool = pool;
    }

    /** LruArrayPool.evictToSize(size): with 0, ArrayPool.clearMemory(); otherwise trims as under memory pressure. */
    public void trimToSize(int size) {
        if (size <= 0) {
            pool.clearMemory();
        } else {
            pool.trimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        }
    }
}
