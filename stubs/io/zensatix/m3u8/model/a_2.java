// Stand-in for the shrinker's outline class io.zensatix.m3u8.model.a_2 (static helpers merged by R8):
// LayoutInflater inflate, last list element, string concatenation, Bugsnag network type names, media3 format output.
package io.zensatix.m3u8.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.extractor.TrackOutput;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    private a_2() {
    }

    /** LayoutInflater.from(view.getContext()).inflate(layout, root, attachToRoot) */
    public static View e(View view, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(view.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Checks the parameter, then LayoutInflater.from(view.getContext()).inflate(layout, root, attachToRoot) */
    public static View f(View view, String paramName, int layout, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(view, paramName);
        return e(view, layout, root, attachToRoot);
    }

    /** list.get(list.size() - n): with n = 1, the last element. */
    public static Object g(int n, List list) {
        return list.get(list.size() - n);
    }

    /** prefix + value */
    public static String h(int value, String prefix) {
        return prefix + value;
    }

    /** sb.append(a).append(b).toString() */
    public static String k(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** new StringBuilder().append(s) */
    public static StringBuilder l(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /** output.format(builder.build()) */
    public static void m(Format.Builder builder, TrackOutput output) {
        output.format(builder.build());
    }

    /** Name of a Bugsnag performance NetworkType held as its 1-based ordinal. */
    public static String p(int networkType) {
        switch (networkType) {
            case 1:
                return "WIFI";
            case 2:
                return "WIRED";
            case 3:
                return "CELL";
            case 4:
                return "UNAVAILABLE";
            case 5:
                return "UNKNOWN";
            default:
                return "null";
        }
    }

    /** output.format(builder.build()) for the field-style builder of the closed-caption role (media.FormatBuilder). */
    public static void m(media.FormatBuilder builder, TrackOutput output) {
        output.format(builder.build());
    }
}
