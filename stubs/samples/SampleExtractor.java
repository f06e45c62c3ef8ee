// Stand-in for one of media3's shrunk no-argument extractors (ExtractorsFactory default kind); extraction is not
// done here.
package samples;

import extractor.MediaExtractor;

public final class SampleExtractor implements MediaExtractor {
}
