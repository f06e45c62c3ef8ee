// Stand-in for media3's CeaUtil.consume / consumeCcData (SEI caption messages to track outputs): hands the
// payload bytes left in the message to every output as one key-frame sample.
package app.captions;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.w_2;

public final class CaptionReader {
    private CaptionReader() {
    }

    public static void consume(long presentationTimeUs, w_2 seiBuffer, CaptionOutput[] outputs) {
        ParsableByteArray data = seiBuffer.array;
        int size = data.bytesLeft();
        if (outputs == null || size <= 0) {
            return;
        }
        int start = data.getPosition();
        for (CaptionOutput output : outputs) {
            data.setPosition(start);
            output.sampleData(data, size);
            output.sampleMetadata(presentationTimeUs, 1, size, 0);
        }
    }

    public static void consumeAll(long presentationTimeUs, w_2 seiBuffer, CaptionOutput[] outputs) {
        consume(presentationTimeUs, seiBuffer, outputs);
    }
}
