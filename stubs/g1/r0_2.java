// Stand-in for the shrunk name of media3's androidx.media3.common.VideoSize: holds the real one.
package g1;

import androidx.media3.common.VideoSize;

public class r0_2 {
    public final VideoSize size;

    public r0_2(VideoSize size) {
        this.size = size;
    }
}
