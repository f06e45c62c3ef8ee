// Stand-in for the shrinker's outline class android.support.v4.media.session.b_2 (static helpers merged by R8):
// hands each member on to the library call it stands for.
package android.support.v4.media.session;

import android.view.View;

import androidx.camera.core.impl.utils.CameraOrientationUtil;
import androidx.viewbinding.ViewBindings;

import java.util.Map;

public class b_2 {
    /** The shrinker also merged Material's SheetDelegate into this name: ui.sidesheet.SideSheetDragCallback extends it. */
    public b_2() {
    }

    /** ViewBindings.findChildViewById(rootView, id). */
    public static <T extends View> T n(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** OkHttp Headers.checkName: a header name is non-empty printable ASCII without spaces. */
    public static void h(String name) {
        if (name.length() == 0) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /** OkHttp Headers.checkValue: a header value holds tabs and printable ASCII only. */
    public static void i(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c > '~')) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }

    /** kotlin.ranges.RangesKt.coerceAtMost(value, maximumValue). */
    public static int k(int value, int maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }

    /** Guava DoubleUtils.isFinite. */
    public static boolean C(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    /** Guava DoubleUtils.getSignificand: the significand bits, with the implicit bit for normal values. */
    public static long y(double d) {
        if (!C(d)) {
            throw new IllegalArgumentException("not a normal value");
        }
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d) & 0x000fffffffffffffL;
        return exponent == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x0010000000000000L;
    }

    /** CameraX CameraOrientationUtil.surfaceRotationToDegrees(rotation). */
    public static int N(int rotation) {
        return CameraOrientationUtil.surfaceRotationToDegrees(rotation);
    }

    /** WorkManager's WorkSpecKt.generationalId(workSpec): the id a work spec runs under. */
    public static e3.j o(Object workSpec) {
        return workSpec instanceof e3.j ? (e3.j) workSpec : new e3.j(String.valueOf(workSpec));
    }
}
