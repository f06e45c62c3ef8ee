// Stand-in for the shrunk name of emoji2's flatbuffer MetadataList table: root position, vtable position and size,
// and the buffer, as DatabaseProvider.parseMetadata fills them.
package X0;

public final class b_2 {
    public int a;
    public int b;
    public int c;
    public Object d;
}
