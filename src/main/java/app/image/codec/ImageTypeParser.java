/*
 * Contract for reading an image's type and its orientation from either a stream or a byte buffer.
 * The orientation calls also receive an ArrayPool.
 */
package app.image.codec;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {

      ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

      ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException;

      int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
      
      int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) throws IOException;
     
  
}
