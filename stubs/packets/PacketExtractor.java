// Stand-in for one of media3's shrunk no-argument extractors (ExtractorsFactory kind 16); extraction is not done here.
package packets;

import extractor.MediaExtractor;

public final class PacketExtractor implements MediaExtractor {
}
