// Stand-in for a media3 result pairing tracks with a metadata builder (app.timeline.MultiTypeHolder.buildMetadata).
package metadata;

import java.util.Map;

public final class MetadataResult {
    public final Map tracks;
    public MetadataBuilder builder;

    public MetadataResult(Map tracks) {
        this.tracks = tracks;
    }
}
