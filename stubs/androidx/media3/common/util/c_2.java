// Stand-in for the shrunk name of media3's BitmapLoader (a = loadBitmapFromMetadata, i = decodeBitmap,
// j = loadBitmap): every c_2 is also a real androidx.media3.common.util.BitmapLoader, and wrap(loader) turns a real
// one (e.g. DataSourceBitmapLoader) into a c_2.
package androidx.media3.common.util;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.MediaMetadata;

import com.google.common.util.concurrent.ListenableFuture;

import D6.B_2;
import g1.J_2;

public interface c_2 extends BitmapLoader {
    B_2 a(J_2 metadata);

    B_2 i(byte[] data);

    B_2 j(Uri uri);

    @Override
    default boolean supportsMimeType(String mimeType) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    default ListenableFuture<Bitmap> decodeBitmap(byte[] data) {
        return (ListenableFuture<Bitmap>) i(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    default ListenableFuture<Bitmap> loadBitmap(Uri uri) {
        return (ListenableFuture<Bitmap>) j(uri);
    }

    @Override
    @SuppressWarnings("unchecked")
    default ListenableFuture<Bitmap> loadBitmapFromMetadata(MediaMetadata metadata) {
        return (ListenableFuture<Bitmap>) a(new J_2(metadata));
    }

    /** A ListenableFuture seen as the shrunk B_2. */
    static <V> B_2<V> future(ListenableFuture<V> future) {
        return B_2.of(future);
    }

    /** A real BitmapLoader seen as the shrunk c_2. */
    static c_2 wrap(BitmapLoader loader) {
        if (loader instanceof c_2) {
            return (c_2) loader;
        }
        return new c_2() {
            @Override
            public B_2 a(J_2 metadata) {
                return future(metadata.metadata != null ? loader.loadBitmapFromMetadata(metadata.metadata)
                        : metadata.k != null ? loader.decodeBitmap(metadata.k)
                        : metadata.m != null ? loader.loadBitmap(metadata.m) : null);
            }

            @Override
            public B_2 i(byte[] data) {
                return future(loader.decodeBitmap(data));
            }

            @Override
            public B_2 j(Uri uri) {
                return future(loader.loadBitmap(uri));
            }

            @Override
            public boolean supportsMimeType(String mimeType) {
                return loader.supportsMimeType(mimeType);
            }
        };
    }
}
