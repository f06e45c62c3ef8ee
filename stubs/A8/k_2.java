// Stand-in for the shrunk name of okio.ByteString: hands on to it.
package A8;

public final class k_2 {
    public final okio.ByteString bytes;

    public k_2(okio.ByteString bytes) {
        this.bytes = bytes;
    }

    /** size */
    public int c() {
        return bytes.size();
    }

    /** getByte */
    public byte f(int index) {
        return bytes.getByte(index);
    }
}
