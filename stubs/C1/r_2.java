// Stand-in for the shrunk name of media3's ParsingLoadable.Parser (a manifest/playlist parser).
package C1;

public interface r_2 {
}
