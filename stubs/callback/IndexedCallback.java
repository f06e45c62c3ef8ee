// Stand-in for the shrunk multi-role class whose kind 5 is Glide's Option.EMPTY_UPDATER (an updater that adds nothing to the cache key).
package callback;

import app.image.codec.KeyUpdater;

import java.security.MessageDigest;

public final class IndexedCallback implements KeyUpdater {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void update(byte[] optionKey, Object value, MessageDigest messageDigest) {
    }
}
