// Stand-in for jenly1314 zxing-lite's DecodeFormatManager (not served here): the default decode hints (all formats).
package formats;

import com.google.zxing.DecodeHintType;

import java.util.Map;

import decoding.DecodeHints;

public final class DecodeFormats {
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = DecodeHints.defaults;

    private DecodeFormats() {
    }
}
