// Stand-in for CameraX's androidx.camera.core.featuregroup.GroupableFeature (a feature asked of a camera session): hands on to it.
package feature;

import androidx.camera.core.featuregroup.GroupableFeature;

public class Feature {
    public final GroupableFeature feature;

    public Feature(GroupableFeature feature) {
        this.feature = feature;
    }

    @Override
    public String toString() {
        return String.valueOf(feature);
    }
}
