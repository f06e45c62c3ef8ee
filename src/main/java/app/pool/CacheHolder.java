/*
 * Holds one value whose meaning depends on the constructor. With a PrioritizedValue array, it
 * keeps a priority-sorted array updated under the ReentrantLock stored in lock. With any other
 * object, lock holds the disk cache factory or Supplier that getDiskCache or get calls once, under
 * synchronized(this), to fill the volatile value.
 */
package app.pool;

import backend.WebViewBackend;

import cachesupport.CacheCoordinator;

import collections.ArrayUtils;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import diskcache.DiskCache;
import diskcache.DiskCacheFactory;
import diskcache.FileDiskCache;

import keys.ExtensionKey;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import util.Preconditions;
import util.Supplier;

public final class CacheHolder implements Supplier {

  public final Object lock;
  public volatile Object value;

  public CacheHolder(Object obj) {
    lock = obj;
  }

  public CacheHolder(PrioritizedValue[] initialValues) {
    value = initialValues;
    lock = new ReentrantLock();
  }

  public CacheHolder() {
    this(new PrioritizedValue[0]);
  }

  // Adds the elements whose value is not present yet and keeps the array sorted.
  public void addAllUnique(List elements) {
    final ReentrantLock reentrantLock = (ReentrantLock) lock;
    reentrantLock.lock();
    try {
      final PrioritizedValue[] array = Arrays.copyOf((PrioritizedValue[]) value, ((PrioritizedValue[]) value).length + elements.size());
      int n = ((PrioritizedValue[]) value).length;
      final Iterator iterator = elements.iterator();
      outer:
      while (iterator.hasNext()) {
        PrioritizedValue obj = (PrioritizedValue) iterator.next();
        for (PrioritizedValue existing : (PrioritizedValue[]) value) {
          if (Objects.equals(existing.value, obj.value)) {
            continue outer;
          }
        }
        array[n] = obj;
        n++;
      }
      // When every element is already present, the stored array stays as it is and no sort runs.
      if (n == ((PrioritizedValue[]) value).length) {
        return;
      }
      if (n == array.length) {
        ArrayUtils.sort(array);
        value = array;
        return;
      }
      // Only the first n slots are filled; sorting them by compareTo puts higher priority first,
      // then the empty tail is cut off. For example, stored [p5] plus [p9, an entry with p5's
      // value] fills 2 of 3 slots and gives [p9, p5].
      Arrays.sort(array, 0, n);
      value = Arrays.copyOf(array, n);
    } finally {
      reentrantLock.unlock();
    }
  }

  // Avoid locking overhead for most threads if the value has been initialized.
  public DiskCache getDiskCache() {
    if ((DiskCache) value == null) {
      synchronized (this) {
        if ((DiskCache) value == null) {
          DiskCacheFactory factory = (InternalCacheDiskCacheFactory) lock;
          File file = factory.directoryGetter.getCacheDirectory();
          FileDiskCache cache = null;
          // The file cache is built only when the factory's directory exists or can be created;
          // otherwise value stays null and a WebViewBackend is stored instead.
          if (file != null && (file.isDirectory() || file.mkdirs())) {
            long cacheSize = factory.cacheSize;
            cache = new FileDiskCache();
            cache.extensionKey = new ExtensionKey(4);
            cache.directory = file;
            cache.maxSize = cacheSize;
            cache.coordinator = new CacheCoordinator(5);
          }
          value = cache;
        }
        if ((DiskCache) value == null) {
          value = new WebViewBackend();
        }
      }
    }
    return (DiskCache) value;
  }

  @Override
  // Avoid locking overhead for most threads if the value has been initialized.
  public Object get() {
    if (value == null) {
      synchronized (this) {
        if (value == null) {
          // Here lock holds the Supplier; its result must not be null, and it runs at most once
          // because value is checked again inside the synchronized block.
          Object created = ((Supplier) lock).get();
          Preconditions.checkNotNull(created, "Argument must not be null");
          value = created;
        }
      }
    }
    return value;
  }
}
