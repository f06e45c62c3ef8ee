package crypto;

/**
 * The identity made for an extension installed without a key: its id (32 letters a-p from the
 * SHA-256 of the public key), the key version and the public key (Base64), which goes into the
 * manifest's "key".
 */
public final class ExtensionKey {
    public final Object id;
    public final int version;
    public final Object publicKey;

    public ExtensionKey(String id, int version, String publicKey) {
        this.id = id;
        this.version = version;
        this.publicKey = publicKey;
    }
}
