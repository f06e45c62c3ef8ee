package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
  public final int maxSize;

  public LruMap() {
    maxSize = 10;
  }

  @Override
  public final boolean removeEldestEntry(Map.Entry entry) {
    return size() > maxSize;
  }
}
