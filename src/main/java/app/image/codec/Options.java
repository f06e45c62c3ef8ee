/*
 * Holds option values in a CachedHashCodeArrayMap keyed by Option. get falls back to each option's
 * default. The digest update walks the entries in map order, passing each one through its option's
 * own KeyUpdater.
 */
package app.image.codec;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A mapping of {@link Option} to values that can be applied to a data source.
 */
public final class Options implements app.image.codec.CacheKey {
    public final CachedHashCodeArrayMap values =
        new CachedHashCodeArrayMap();

    /**
     * Returns {@code true} if this option map is equal to the given option map.
     */
    @Override
    public boolean equals( Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    /**
     * Returns the value set for the given {@link app.image.codec.Option}, or the option's
     * default value if none has been set.
     *
     * @param option The {@link app.image.codec.Option} to lookup the value for.
     */
    public final Object get( app.image.codec.Option option) {
        // This checks containsKey instead of testing get for null, so an entry stored with a null
        // value returns null, not the default.
        return values.containsKey(option) ? values.get(option) : option.defaultValue;
    }

    @Override
    public void updateDiskCacheKey( MessageDigest messageDigest) {
        // Entries are visited by index, so the digest depends on the map's entry order as well as
        // on its contents.
        for (int i = 0; i < values.size(); i++) {
            app.image.codec.Option option = (app.image.codec.Option) values.keyAt(i);
            Object value = values.valueAt(i);
            app.image.codec.KeyUpdater updater = option.updater;
            // Key bytes are encoded once per option and reused on later digests.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(app.image.codec.CacheKey.CHARSET_UTF8);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }

    }
}
