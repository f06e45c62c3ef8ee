// Stand-in for Glide's BytesResource as an engine.Resource: transcoded image bytes.
package engine;

public final class BytesResource implements Resource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // Null is stored unchecked, whereas Glide's constructor throws on null bytes.
        this.bytes = bytes;
    }

    @Override
    public Class<Object> getResourceClass() {
        return (Class) byte[].class;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
    }
}
