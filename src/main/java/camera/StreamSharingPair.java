/*
 * Mutable pair of primary and secondary StreamSpec values; both start null until assigned.
 */
package camera;

import androidx.camera.core.impl.StreamSpec;

public final class StreamSharingPair {
    public StreamSpec primaryStream;
    public StreamSpec secondaryStream;
}
