// Stand-in for media3's Extractor as the merged ExtractorsFactory lambdas hand it out; no members are called through
// this name.
package extractor;

public interface MediaExtractor {
}
