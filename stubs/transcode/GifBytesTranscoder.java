// Stand-in for Glide's GifDrawableBytesTranscoder (transcode.GifBytesTranscoder): the GIF's bytes.
package transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public final class GifBytesTranscoder implements ResourceTranscoder {
    @Override
    public engine.Resource transcode(engine.Resource toTranscode, app.image.codec.Options options) {
        ByteBuffer buffer = ((GifDrawable) toTranscode.get()).getBuffer().asReadOnlyBuffer();
        buffer.position(0);
        // This stub always copies; Glide may hand back the buffer's own array.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new engine.BytesResource(bytes);
    }
}
