/*
 * An access-ordered LinkedHashMap that drops its least recently accessed entry once it holds more
 * than ten entries.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
  public final int maxSize;

  public LruMap() {
    super(16, 0.75f, true);
    maxSize = 10;
  }

  @Override
  public final boolean removeEldestEntry(Map.Entry entry) {
    return size() > maxSize;
  }
}
