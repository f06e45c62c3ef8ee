// Stand-in for the shrunk name of media3's ParsableByteArray: hands on to androidx.media3.common.util.ParsableByteArray
// (a = bytesLeft, C = readUnsignedByte, Q = skipBytes, l = readBytes).
package androidx.media3.common.util;

public class w_2 {
    public final ParsableByteArray array;

    public w_2(ParsableByteArray array) {
        this.array = array;
    }

    public w_2(byte[] data) {
        this(new ParsableByteArray(data));
    }

    /** bytesLeft() */
    public int a() {
        return array.bytesLeft();
    }

    /** readUnsignedByte() */
    public int C() {
        return array.readUnsignedByte();
    }

    /** skipBytes(bytes) */
    public void Q(int bytes) {
        array.skipBytes(bytes);
    }

    /** readBytes(buffer, offset, length): note the shrunk order (offset, buffer, length). */
    public void l(int offset, byte[] buffer, int length) {
        array.readBytes(buffer, offset, length);
    }
}
