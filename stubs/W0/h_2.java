// Stand-in for the shrunk name of EmojiCompat's MetadataRepoLoader: d = load(callback).
package W0;

public class h_2 {
    /** load(callback): no emoji font can be had under the host. */
    public void d(k_2 callback) {
        callback.fail(new RuntimeException("EmojiCompat font provider not available on this device."));
    }
}
