/*
 * Describes one named option with a default value and the KeyUpdater that hashes it. Options uses
 * it as a map key, reads its default and writes its cached key bytes into a digest.
 */
package app.image.codec;

import android.text.TextUtils;

import callback.IndexedCallback;

/**
 * A single configurable option, identified by its key, with a default value and a
 * {@link app.image.codec.KeyUpdater} used to update disk cache keys.
 */
public final class Option {
    public static final IndexedCallback DEFAULT_UPDATER =
            new IndexedCallback(5);

    public final  Object defaultValue;
    public final  String key;
    public final  app.image.codec.KeyUpdater updater;
    /**
     * Options.updateDiskCacheKey fills this lazily. It is volatile so the written array is visible
     * to other threads, and a race only writes an equal array twice.
     */
    public volatile byte[] keyBytes;

    /**
     * @param key          A non-empty string uniquely identifying this option.
     * @param defaultValue The default value for this option, may be null.
     * @param updater      An {@link app.image.codec.KeyUpdater} to use to update disk cache keys.
     */
    public Option( String key,  Object defaultValue,  app.image.codec.KeyUpdater updater) {
        // TextUtils.isEmpty is true for null as well, so both null and empty keys throw.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    /**
     * Returns an option with the given key and default value that uses the shared default updater.
     */
    public static Option of( Object defaultValue,  String key) {
        // The argument order is default value first and key second, the reverse of the
        // constructor.
        return new Option(key, defaultValue, DEFAULT_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            // Equality and hashing use only the key, so two options with the same key address the
            // same map entry whatever their defaults.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return io.zensatix.m3u8.model.a_2.k(new StringBuilder("Option{key='"), key, "'}");
    }
}
