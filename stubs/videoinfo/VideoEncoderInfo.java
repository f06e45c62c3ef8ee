// Stand-in for CameraX's internal VideoEncoderInfo (videoinfo.VideoEncoderInfo): size and bitrate limits of an encoder.
package videoinfo;

import android.util.Range;

public interface VideoEncoderInfo {
    boolean isSizeSupported(int width, int height);

    Range<Integer> getSupportedBitrateRange();
}
