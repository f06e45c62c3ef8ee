// Stand-in for the shrunk name of media3's androidx.media3.common.util.Util: hands on to it (only the members called so far).
package androidx.media3.common.util;

import androidx.media3.common.ParserException;

import media.DismissCallback;

public final class J_2 {
    private J_2() {
    }

    /** Util.parseXsDateTime(value); a malformed value throws (the shrunk name of) ParserException. */
    public static long P(String value) throws DismissCallback {
        try {
            return Util.parseXsDateTime(value);
        } catch (ParserException e) {
            throw new DismissCallback(e.getMessage(), e);
        }
    }

    /** Util.ceilDivide(numerator, denominator) */
    public static int g(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    /** Util.getErrorCodeForMediaDrmErrorCode(mediaDrmErrorCode) */
    public static int x(int mediaDrmErrorCode) {
        return Util.getErrorCodeForMediaDrmErrorCode(mediaDrmErrorCode);
    }

    /** Util.getErrorCodeFromPlatformDiagnosticsInfo(diagnosticsInfo) */
    public static int y(String diagnosticsInfo) {
        return Util.getErrorCodeFromPlatformDiagnosticsInfo(diagnosticsInfo);
    }
}
