// Stand-in for the shrunk name of camera-core's CameraXExecutors: k = the direct executor.
package G;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public final class e_2 {
    private e_2() {
    }

    public static H.a_2 k() {
        return new H.a_2(CameraXExecutors.directExecutor());
    }

    /** CameraXExecutors.mainThreadExecutor() */
    public static H.d_2 A() {
        return new H.d_2(CameraXExecutors.mainThreadExecutor());
    }

    /** TypefaceCompatUtil.mmap(context, uri): the file behind the uri mapped read-only, or null. */
    public static java.nio.MappedByteBuffer D(android.content.Context context, android.net.Uri uri) {
        try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (java.io.FileInputStream in = new java.io.FileInputStream(pfd.getFileDescriptor())) {
                java.nio.channels.FileChannel channel = in.getChannel();
                return channel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
