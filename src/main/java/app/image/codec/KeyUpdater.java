/*
 * Callback that writes an option's key bytes and its value into a disk-cache digest.
 */
package app.image.codec;

import java.security.MessageDigest;

/**
 * A callback interface for updating a disk cache key digest with the key bytes of an
 * {@link app.image.codec.Option} and its value.
 */
public interface KeyUpdater {
    void update( byte[] optionKey,  Object o,  MessageDigest messageDigest);
}
