// Stand-in for one of media3's shrunk no-argument extractors (ExtractorsFactory kind 15); extraction is not done here.
package frames;

import extractor.MediaExtractor;

public final class FrameExtractor implements MediaExtractor {
}
