// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): OutputResourceWrapper (seek and write into the target file).
package download;

import java.io.IOException;

public interface SliceWriter {
    void seek(long offset) throws IOException;

    void write(int length, byte[] buffer) throws IOException;
}
