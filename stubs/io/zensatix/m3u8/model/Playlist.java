// Stand-in for io.lindstrom:m3u8-parser's io.lindstrom.m3u8.model.Playlist, repackaged as io.zensatix.m3u8 (m3u8-parser is not served).
package io.zensatix.m3u8.model;

public interface Playlist {
    int version();
}
