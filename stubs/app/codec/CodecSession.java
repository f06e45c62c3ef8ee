// Stand-in for CameraX's encoder session (EncoderImpl internals): the members DeferredActionTask uses.
package app.codec;

import java.util.ArrayDeque;
import java.util.Queue;

public class CodecSession {
    public String tag = "CodecSession";
    public int state;
    public final Queue<Integer> queue = new ArrayDeque<>();

    public void drain() {
    }
}
