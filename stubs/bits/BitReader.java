// Stand-in for media3's ParsableBitArray as used by a shrunk frame-header check: reads single flags and bit fields from the start of a byte array.
package bits;

public class BitReader {
    private final byte[] data;
    private final int limitBits;
    private int position;

    public BitReader(byte[] data, int length) {
        this.data = data;
        this.limitBits = length * 8;
    }

    public boolean readFlag() {
        return readBits(1) == 1;
    }

    public int readBits(int count) {
        int value = 0;
        for (int n = 0; n < count; n++) {
            int bit = 0;
            if (position < limitBits) {
                bit = (data[position / 8] >> (7 - position % 8)) & 1;
            }
            position++;
            value = (value << 1) | bit;
        }
        return value;
    }

    public void finish() {
    }
}
