// Stand-in for Glide's package-private SafeKeyGenerator.PoolableDigestContainer (a pooled MessageDigest).
package digest;

import java.security.MessageDigest;

public final class DigestContainer {
    public final MessageDigest messageDigest;

    public DigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
