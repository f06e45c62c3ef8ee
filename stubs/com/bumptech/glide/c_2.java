// Stand-in for a class into which the shrinker merged unrelated static helpers under com.bumptech.glide.c_2:
// OkHttp MediaType.get/parse, a zxing decode attempt, CallbackToFutureAdapter.getFuture, a main-thread post,
// and the Kotlin range helpers coerceIn / getProgressionLastElement.
package com.bumptech.glide;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import okhttp3.MediaType;

public final class c_2 {
    private c_2() {
    }

    /** MediaType.get(string): throws on a malformed type. */
    public static MediaType m(String string) {
        return MediaType.get(string);
    }

    /** MediaType.parse(string): null on a malformed type. */
    public static MediaType y(String string) {
        return MediaType.parse(string);
    }

    /** One zxing decode of source with the reader's hints; null when no code is found. */
    public static Result k(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** CallbackToFutureAdapter.getFuture(resolver) */
    public static <T> ListenableFuture<T> o(CallbackToFutureAdapter.Resolver<T> resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }

    /** CallbackToFutureAdapter.getFuture for a resolver under its shrunk name (j0.i), giving the shrunk future (j0.k_2). */
    public static j0.k_2 o(j0.i resolver) {
        return new j0.k_2(CallbackToFutureAdapter.getFuture(completer -> resolver.o(new j0.h_2(completer))));
    }

    /** Runs the task on the main thread: at once when already there, otherwise posted to the main looper. */
    public static void u(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue) */
    public static int e(int value, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        return value > maximumValue ? maximumValue : value;
    }

    /** kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step) */
    public static int p(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }
}
