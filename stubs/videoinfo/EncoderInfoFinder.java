// Stand-in for CameraX's internal VideoEncoderInfoImpl.FINDER (videoinfo.EncoderInfoFinder): finds the platform
// video encoder for a media type through MediaCodecList; null when there is none.
package videoinfo;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

public class EncoderInfoFinder {

    public static VideoEncoderInfo find(String mediaType) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mediaType)) {
                        MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                        if (video == null) {
                            continue;
                        }
                        return new VideoEncoderInfo() {
                            @Override
                            public boolean isSizeSupported(int width, int height) {
                                return video.isSizeSupported(width, height);
                            }

                            @Override
                            public Range<Integer> getSupportedBitrateRange() {
                                return video.getBitrateRange();
                            }
                        };
                    }
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
