/*
 * Decodes animated WebP, and on API 31 and later animated AVIF, through the platform ImageDecoder.
 * The type field picks ByteBuffer or InputStream input. handles reads the header to accept only
 * those formats. decode wraps the input as an ImageDecoder.Source and passes it to
 * AutoInstrumentationCache.decodeSource with the requested size and options.
 */
package app.imagedecode;

import app.adapter2.AutoInstrumentationCache;
import app.image.codec.Options;
import app.image.codec.ResourceDecoder;
import app.ui.ToastUtils;

import engine.Resource;

import bitmaprecycle.ArrayPool;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import util.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AnimatedImageDecoder implements ResourceDecoder {
    // 0 reads ByteBuffer input, any other value reads InputStream input
    public final int type;
    /**
     * Supplies the header parser list (data) and the ArrayPool (arrayPool) that handles uses to
     * detect the image type.
     */
    public final AutoInstrumentationCache decoder;

    public AnimatedImageDecoder(AutoInstrumentationCache decoder, int type) {
        this.type = type;
        this.decoder = decoder;
    }

    @Override
    public final Resource decode(Object object, int width, int height, Options opts) throws IOException {
        switch (type) {
            case 0:
                ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) object);
                return AutoInstrumentationCache.decodeSource(source, width, height, opts);
            default:
                // Stream input is read fully into a ByteBuffer first, so the whole encoded image
                // is held in memory before the source is built.
                ImageDecoder.Source source2 = ImageDecoder.createSource(ByteStreams.readToByteBuffer((InputStream) object));
                return AutoInstrumentationCache.decodeSource(source2, width, height, opts);
        }
    }

    @Override
    public final boolean handles(Object data, Options opts) throws IOException {
        switch (type) {
            case 0:
                {
                    ByteBuffer byteBuffer = (ByteBuffer) data;
                    // The ByteBuffer path passes no ArrayPool, unlike the stream path below.
                    ImageType imageType = ToastUtils.getImageType((ArrayList) decoder.data, byteBuffer);
                    // AVIF is accepted only where the platform reports SDK 31 or above; every
                    // other detected type, static images included, gives false.
                    return imageType == ImageType.ANIMATED_WEBP
                            || (Build.VERSION.SDK_INT >= 31 && imageType == ImageType.ANIMATED_AVIF);
                }
            default:
                {
                    InputStream inputStream = (InputStream) data;
                    AutoInstrumentationCache decoder = this.decoder;
                    ImageType imageType = ToastUtils.getImageTypeFromStream((ArrayList) decoder.data, inputStream, (ArrayPool) decoder.arrayPool);
                    return imageType == ImageType.ANIMATED_WEBP
                            || (Build.VERSION.SDK_INT >= 31 && imageType == ImageType.ANIMATED_AVIF);
                }
        }
    }
}
