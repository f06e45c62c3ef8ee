// Stand-in for jenly1314 zxing-lite's MultiFormatAnalyzer (not served here): decodes a grey luminance frame with zxing's
// MultiFormatReader, also trying the inverted image.
package scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import decoding.DecodeHints;

public class DefaultAnalyzer {
    private final MultiFormatReader reader = new MultiFormatReader();

    public DefaultAnalyzer() {
        this(DecodeHints.defaults);
    }

    public DefaultAnalyzer(Map<DecodeHintType, ?> hints) {
        reader.setHints(hints);
    }

    /** One frame's luminance (width x height bytes); the decoded result or null. */
    public Result analyze(byte[] luminance, int width, int height) {
        LuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        Result result = decode(source);
        if (result == null) {
            result = decode(new InvertedLuminanceSource(source));
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
