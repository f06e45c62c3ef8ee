// Stand-in for media3's TrackOutput as the CEA-608/708 SEI reader writes caption samples to it.
package app.captions;

import androidx.media3.common.util.ParsableByteArray;

public interface CaptionOutput {
    void sampleData(ParsableByteArray data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
