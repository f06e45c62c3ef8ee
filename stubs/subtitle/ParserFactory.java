// Stand-in for media3's SubtitleParser.Factory; DEFAULT = SubtitleParser.Factory.UNSUPPORTED.
package subtitle;

public interface ParserFactory {
    ParserFactory DEFAULT = new ParserFactory() {
    };
}
