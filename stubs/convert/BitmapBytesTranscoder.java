// Stand-in for Glide's BitmapBytesTranscoder (convert.BitmapBytesTranscoder): JPEG at quality 100, recycling the
// bitmap resource afterwards.
package convert;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder {
    private final Bitmap.CompressFormat compressFormat;
    private final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    public engine.Resource transcode(com.bumptech.glide.load.engine.Resource<Bitmap> toTranscode, app.image.codec.Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(compressFormat, quality, os);
        toTranscode.recycle();
        return new engine.BytesResource(os.toByteArray());
    }
}
