// Stand-in for CameraX's TagBundle (the tag bundle an image's capture result carries; EMPTY = TagBundle.emptyBundle()).
package app.dispatch;

import java.util.Collections;
import java.util.Map;

public class CameraState {
    public static final CameraState EMPTY = new CameraState(Collections.emptyMap());

    public final Map<String, Object> tags;

    public CameraState(Map<String, Object> tags) {
        this.tags = tags;
    }

    public Object getTag(String key) {
        return tags.get(key);
    }
}
