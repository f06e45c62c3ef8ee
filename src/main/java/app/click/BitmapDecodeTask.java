/*
 * Decodes a barcode from a still bitmap as a coroutine body and hands the outcome, possibly null,
 * to the scan activity on its UI thread. The bitmap becomes one grayscale byte per pixel and is
 * wrapped as a luminance source. A multi-format reader tries it up to three ways, and the result
 * is then posted through a TaskRunnable.
 */
package app.click;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zennodor.stay.ui.ScanActivity;
import com.king.logx.LogX;

import java.util.EnumMap;

import app.callback.TaskRunnable;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import barcode.GrayLuminanceImage;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import decoding.DecodeHints;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapDecodeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final ScanActivity $this_decode;

    public BitmapDecodeTask(Bitmap bitmap, ScanActivity scanActivity, Continuation continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$this_decode = scanActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy bound to the given continuation and always returns Unit, never a
        // suspension marker.
        BitmapDecodeTask bitmapDecodeTask = (BitmapDecodeTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        bitmapDecodeTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new BitmapDecodeTask(this.$bitmap, this.$this_decode, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.$bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        // Row stride equals the width, so the pixel at (x, y) lands at index y * width + x.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Grayscale luminance: (red + 2 * green + blue) / 4
        byte[] luminance = new byte[size];
        for (int index = 0; index < size; index++) {
            int pixel = pixels[index];
            // pixel >> 7 & 0x1fe is twice the green channel; opaque white gives 255 + 510 + 255 =
            // 1020, and 1020 / 4 = 255, which the byte cast stores as -1.
            luminance[index] = (byte) (((pixel >> 16 & 0xff) + (pixel >> 7 & 0x1fe) + (pixel & 0xff)) / 4);
        }
        LuminanceSource source = new GrayLuminanceImage(width, luminance, height);
        EnumMap hints = DecodeHints.defaults;
        MultiFormatReader reader = new MultiFormatReader();
        try {
            result = null;
            try {
                reader.setHints(hints);
                // Attempts go plain, inverted, then rotated counterclockwise, and each later one
                // runs only while result is still null.
                result = com.bumptech.glide.c_2.k(reader, source);
                if (result == null) {
                    result = com.bumptech.glide.c_2.k(reader, new InvertedLuminanceSource(source));
                }
                if (result == null) {
                    result = com.bumptech.glide.c_2.k(reader, source.rotateCounterClockwise());
                }
            } catch (Exception e) {
                // An exception skips any remaining attempts; result keeps its last assigned value,
                // which may be null.
                LogX.w(e);
            }
        } finally {
            reader.reset();
        }
        Activity activity = this.$this_decode;
        activity.runOnUiThread(new TaskRunnable(activity, 27, result));
        return Unit.INSTANCE;
    }
}
