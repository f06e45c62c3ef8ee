// Stand-in for the shrunk name of okio.Buffer (OkHttp's trie and IPv6 writers in DatabaseProvider): hands on to it.
package A8;

public final class h_2 {
    public final okio.Buffer buffer = new okio.Buffer();
    /** The buffer's size in bytes. */
    public long b;

    /** writeInt */
    public void Y(int value) {
        buffer.writeInt(value);
        b = buffer.size();
    }

    /** writeByte */
    public void V(int value) {
        buffer.writeByte(value);
        b = buffer.size();
    }

    /** writeHexadecimalUnsignedLong */
    public void X(long value) {
        buffer.writeHexadecimalUnsignedLong(value);
        b = buffer.size();
    }

    /** writeAll */
    public void U(h_2 source) {
        buffer.write(source.buffer, source.buffer.size());
        source.b = 0;
        b = buffer.size();
    }

    /** readUtf8 */
    public String O() {
        String text = buffer.readUtf8();
        b = 0;
        return text;
    }
}
