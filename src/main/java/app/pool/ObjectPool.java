/*
 * A fixed-capacity stack of reusable objects. release pushes onto the top when there is room, and
 * acquire pops from the top, returning null when the pool is empty.
 */
package app.pool;

import java.lang.Object;

public class ObjectPool {
  public final Object[] pool;
  public int size;

  public ObjectPool() {
    pool = new Object[256];
  }

  public ObjectPool(int maxPoolSize) {
    if (maxPoolSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    pool = new Object[maxPoolSize];
  }

  /**
   * The given array becomes the storage and counts as full, so release drops instances until
   * something is acquired.
   */
  public ObjectPool(Object[] preFilledInstances) {
    pool = preFilledInstances;
    size = preFilledInstances.length;
  }

  public Object acquire() {
    if (size > 0) {
      int index = size - 1;
      Object item = pool[index];
      pool[index] = null;
      size--;
      return item;
    }
    return null;
  }

  public int getCountInRange(int startIndex, int endIndex) {
    // size never exceeds pool.length, so minIndex is zero or negative. With length 4 and size 2,
    // start 0 and end 3 give min(3 - 0, 2) = 2.
    int minIndex = size - pool.length;
    if (endIndex < minIndex) {
      return 0;
    }
    int adjustedEndIndex = Math.min(endIndex - Math.max(startIndex, minIndex), Math.min(pool.length, size));
    return adjustedEndIndex;
  }

  public void release(Object instance) {
    if (size < pool.length) {
      pool[size++] = instance;
    }
  }

  /**
   * Throws if the same instance, by identity, is already pooled; returns false instead of storing
   * it when the pool is full.
   */
  public boolean releaseIfAbsent(Object instance) {
    for (int i = 0; i < size; i++) {
      if (pool[i] == instance) {
        throw new IllegalStateException("Already in the pool!");
      }
    }
    if (size < pool.length) {
      pool[size++] = instance;
      return true;
    }
    return false;
  }
}
