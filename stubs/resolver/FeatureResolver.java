// Stand-in for CameraX's internal DefaultFeatureGroupResolver: without a device's feature-combination table every feature
// is taken as supported, so the resolved group is the required features plus the preferred ones.
package resolver;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.CameraSelector;
import feature.Feature;
import featuregroup.ResolvedFeatureGroup;
import resolution.FilteredFeature;
import resolution.ResolvedGroup;
import session.SessionConfig;

public final class FeatureResolver {
    public final int kind;
    public final CameraSelector cameraSelector;

    public FeatureResolver(int kind, CameraSelector cameraSelector) {
        this.kind = kind;
        this.cameraSelector = cameraSelector;
    }

    /** The reason a feature can't be used with these use cases, null when it can. */
    public static FilteredFeature filter(Feature feature, List featureSpecs) {
        return null;
    }

    public Object resolve(SessionConfig sessionConfig, List preferred, int index, List chosen) {
        List features = new ArrayList(sessionConfig.requiredFeatures);
        features.addAll(chosen);
        features.addAll(preferred);
        return new ResolvedGroup(new ResolvedFeatureGroup(features));
    }
}
