// Stand-in for one of media3's shrunk no-argument extractors (ExtractorsFactory kind 12); extraction is not done here.
package streams;

import extractor.MediaExtractor;

public final class StreamExtractor implements MediaExtractor {
}
