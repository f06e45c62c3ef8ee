// Stand-in for io.lindstrom:m3u8-parser's parser internals (m3u8-parser is not served): splits a playlist into lines and reads attribute lists.
package io.zensatix.m3u8.parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class M3u8Lines {
    private M3u8Lines() {
    }

    /** Non-empty trimmed lines; fails unless the first is #EXTM3U. */
    static List<String> lines(String content) {
        List<String> out = new ArrayList<>();
        for (String line : content.split("\\r?\\n|\\r")) {
            String t = line.trim();
            if (t.startsWith("\uFEFF")) {
                t = t.substring(1);
            }
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (out.isEmpty() || !out.get(0).startsWith("#EXTM3U")) {
            throw new PlaylistParserException("Playlist does not start with #EXTM3U");
        }
        return out;
    }

    /** KEY=VALUE,KEY="quoted, value",... */
    static Map<String, String> attributes(String list) {
        Map<String, String> map = new LinkedHashMap<>();
        int i = 0;
        int n = list.length();
        while (i < n) {
            int eq = list.indexOf('=', i);
            if (eq < 0) {
                break;
            }
            String key = list.substring(i, eq).trim();
            int j = eq + 1;
            String value;
            if (j < n && list.charAt(j) == '"') {
                int end = list.indexOf('"', j + 1);
                if (end < 0) {
                    end = n;
                }
                value = list.substring(j + 1, end);
                j = end + 1;
                int comma = list.indexOf(',', j);
                j = comma < 0 ? n : comma + 1;
            } else {
                int comma = list.indexOf(',', j);
                value = list.substring(j, comma < 0 ? n : comma).trim();
                j = comma < 0 ? n : comma + 1;
            }
            map.put(key, value);
            i = j;
        }
        return map;
    }

    static String after(String line, String tag) {
        return line.substring(tag.length()).trim();
    }

    static int version(List<String> lines) {
        for (String line : lines) {
            if (line.startsWith("#EXT-X-VERSION:")) {
                try {
                    return Integer.parseInt(after(line, "#EXT-X-VERSION:"));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // A missing or unparsable EXT-X-VERSION gives 1 here, while m3u8-parser leaves the version
        // empty.
        return 1;
    }
}
