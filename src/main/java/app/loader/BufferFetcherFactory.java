/*
 * Glide DataRewinder factory whose type field picks the data kind: 0 for ByteBuffer, 1 built with
 * h_2, and any other value for ParcelFileDescriptor.
 */
package app.loader;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class BufferFetcherFactory implements DataRewinder.Factory {
    public final int type;

    public BufferFetcherFactory(int i) {
        this.type = i;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public final Class getDataClass() {
        // Type 1 has no data class here and throws, although build still accepts it.
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public final DataRewinder build(Object data) {
        switch (this.type) {
            case 0:
                return new ByteBufferRewinder((ByteBuffer) data);
            case 1:
                return new h_2((Object) data);
            default:
                return new h_2((ParcelFileDescriptor) data);
        }
    }
}
