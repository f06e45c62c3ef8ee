// Stand-in for the shrunk name Glide's DataRewinder implementations share here: built from a ParcelFileDescriptor it
// hands on to ParcelFileDescriptorRewinder; built from any other data it is the default rewinder (returns the data as is).
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class h_2 implements DataRewinder<Object> {
    private final Object data;
    private final ParcelFileDescriptorRewinder rewinder;

    /** DataRewinderRegistry.DefaultRewinder(data) */
    public h_2(Object data) {
        this.data = data;
        this.rewinder = null;
    }

    /** new ParcelFileDescriptorRewinder(descriptor) */
    public h_2(ParcelFileDescriptor descriptor) {
        this.data = descriptor;
        this.rewinder = new ParcelFileDescriptorRewinder(descriptor);
    }

    @Override
    public Object rewindAndGet() throws IOException {
        return rewinder != null ? rewinder.rewindAndGet() : data;
    }

    @Override
    public void cleanup() {
        if (rewinder != null) {
            rewinder.cleanup();
        }
    }
}
