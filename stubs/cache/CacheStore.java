// Stand-in for the humanized name of the keyed entry store of the cache-reference role (kind 21) of
// common.BookmarkAdapterHolder: entries by cache key.
package cache;

import java.util.HashMap;
import java.util.Map;

public final class CacheStore {
    public final Map<Object, CacheEntry> entries = new HashMap<>();
}
