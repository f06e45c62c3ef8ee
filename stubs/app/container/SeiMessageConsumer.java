// Stand-in for media3's ReorderingSeiMessageQueue.SeiConsumer (consume under the name the code uses): handed each SEI
// message with its presentation time.
package app.container;

import androidx.media3.common.util.w_2;

public interface SeiMessageConsumer {
    void onTimeUpdate(long presentationTimeUs, w_2 seiBuffer);
}
