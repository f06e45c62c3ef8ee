// Stand-in for media3's ExtractorsFactory under the names the code uses (createExtractors).
package extractor;

public interface ExtractorFactory {
    MediaExtractor[] createExtractors();
}
