// Stand-in for a media3 holder of tracks merged into app.timeline.MultiTypeHolder (the tracks by id).
package metadata;

import java.util.Map;

public interface ApiValidator {
    Map getTracks();
}
