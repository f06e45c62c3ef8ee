// Stand-in for CameraX's internal androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup: the features a session gets.
package featuregroup;

import java.util.List;

public final class ResolvedFeatureGroup {
    public final List features;

    public ResolvedFeatureGroup(List features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(features=" + features + ")";
    }
}
