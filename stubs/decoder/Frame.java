// Stand-in for the shrunk media3 input frame (type and data buffer) read by a frame-header check.
package decoder;

import java.nio.ByteBuffer;

public class Frame {
    public int type;
    public ByteBuffer data = ByteBuffer.allocate(0);
}
