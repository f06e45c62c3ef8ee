// Stand-in for media3's FilteringManifestParser as the shrunk code names it (SubscribeFragment, kind 25): the
// playlist parser with the stream keys to keep.
package app.adapter2;

import java.util.List;

public class SubscribeFragment implements C1.r_2 {
    public final int kind;
    public final Object parser;
    public final List streamKeys;

    public SubscribeFragment(int kind, Object parser, List streamKeys, boolean flag) {
        this.kind = kind;
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
}
