// Stand-in for okio.Buffer as used to build the ALPN protocol list (length byte + name): hands on to it.
package core;

import okio.Buffer;

public final class BufferWriter {
    public final Buffer data = new Buffer();

    public void writeLength(int length) {
        data.writeByte(length);
    }

    public void writeString(String value) {
        data.writeUtf8(value);
    }

    public byte[] toBytes(Buffer buffer) {
        return buffer.readByteArray();
    }
}
