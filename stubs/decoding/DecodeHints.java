// Stand-in for the scanner library's default zxing decode hints (king camera-scan is not served): every 1D/2D
// format, TRY_HARDER, UTF-8.
package decoding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.EnumSet;

public final class DecodeHints {
    public static final EnumMap<DecodeHintType, Object> defaults = new EnumMap<>(DecodeHintType.class);

    static {
        defaults.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
        defaults.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        defaults.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    private DecodeHints() {
    }
}
