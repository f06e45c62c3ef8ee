// Stand-in for CameraX's encoder input wrapper (internal): the fields DeferredActionTask kind 2 uses.
package app.codec;

public class CodecWrapper {
    public boolean reset;
    public CodecSession session;
}
