/*
 * Contract for keys that feed a message digest and define equality and hashing together.
 */
package app.image.codec;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface  CacheKey {
   
    Charset CHARSET_UTF8 = Charset.forName("UTF-8");
    void updateDiskCacheKey(MessageDigest messageDigest);
    boolean equals(Object o);
    int hashCode();
}
