// Stand-in for Glide's private com.bumptech.glide.provider.EncoderRegistry.Entry (no public counterpart):
// one registered encoder and the data class it handles, as app.compat.Headers' encoder-list role reads them.
package registry;

import com.bumptech.glide.load.Encoder;

public final class Entry {
    public final Class dataClass;
    public final Encoder encoder;

    public Entry(Class dataClass, Encoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
