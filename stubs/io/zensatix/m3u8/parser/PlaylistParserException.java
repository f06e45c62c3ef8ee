// Stand-in for io.lindstrom:m3u8-parser's PlaylistParserException (m3u8-parser is not served).
package io.zensatix.m3u8.parser;

public class PlaylistParserException extends RuntimeException {
    public PlaylistParserException(String message) {
        super(message);
    }
}
