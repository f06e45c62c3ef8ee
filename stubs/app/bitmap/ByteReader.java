// Stand-in for Glide's DefaultImageHeaderParser.Reader (getUInt16, getUInt8, read, skip) under the names the code uses.
package app.bitmap;

import java.io.IOException;

public interface ByteReader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long total) throws IOException;
}
