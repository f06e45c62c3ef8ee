// Stand-in for the humanized name of com.google.zxing.common.BitArray with its size readable as a field: hands on to it.
package barcode;

public final class BitArray {
    public final com.google.zxing.common.BitArray bits;
    public final int size;

    public BitArray(com.google.zxing.common.BitArray bits) {
        this.bits = bits;
        this.size = bits.getSize();
    }

    public boolean get(int i) {
        return bits.get(i);
    }
}
