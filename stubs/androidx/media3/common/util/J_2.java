// Stand-in for the shrunk name of media3's androidx.media3.common.util.Util: hands on to it (only the members called so far).
package androidx.media3.common.util;

import androidx.media3.common.ParserException;

import media.DismissCallback;

public final class J_2 {
    private J_2() {
    }

    /** Util.DEVICE_DEBUG_INFO */
    public static final String a = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;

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

    /** Util.binarySearchFloor(array, value, inclusive, true): the shrunk three-argument form stays in bounds. */
    public static int f(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }

    /** The extras bundle as read from a session command bundle (null stays null). */
    public static android.os.Bundle n(android.os.Bundle bundle) {
        return bundle;
    }

    /** Util.binarySearchCeil(array, value, inclusive, false): the shrunk three-argument form may point past the end. */
    public static int b(long[] array, long value, boolean inclusive) {
        return Util.binarySearchCeil(array, value, inclusive, false);
    }

    /** Util.constrainValue(value, min, max) */
    public static long k(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
