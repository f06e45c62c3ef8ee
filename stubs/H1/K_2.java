// Stand-in for the shrunk name of media3's ParsableBitArray: hands on to androidx.media3.common.util.ParsableBitArray
// (b = data, r = setPosition, i = readBits, u = skipBits).
package H1;

import androidx.media3.common.util.ParsableBitArray;

public final class K_2 {
    public final ParsableBitArray bits;
    /** ParsableBitArray.data: callers fill it directly before reading. */
    public byte[] b;

    public K_2(byte[] data, int limit) {
        this.bits = new ParsableBitArray(data, limit);
        this.b = data;
    }

    /** setPosition(position) */
    public void r(int position) {
        if (bits.data != b) {
            bits.reset(b, b.length);
        }
        bits.setPosition(position);
    }

    /** readBits(numBits) */
    public int i(int numBits) {
        return bits.readBits(numBits);
    }

    /** skipBits(numBits) */
    public void u(int numBits) {
        bits.skipBits(numBits);
    }
}
