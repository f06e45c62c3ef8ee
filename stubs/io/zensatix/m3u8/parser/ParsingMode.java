// Stand-in for io.lindstrom:m3u8-parser's ParsingMode (m3u8-parser is not served): STRICT fails on unknown tags, LENIENT skips them.
package io.zensatix.m3u8.parser;

public enum ParsingMode {
    STRICT, LENIENT
}
