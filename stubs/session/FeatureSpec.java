// Stand-in for a CameraX use case as the feature-group resolver sees it (its use-case type).
package session;

import featuregroup.LensFeature;

public class FeatureSpec {
    public final Object useCase;
    public final LensFeature type;

    public FeatureSpec(Object useCase, LensFeature type) {
        this.useCase = useCase;
        this.type = type;
    }

    @Override
    public String toString() {
        return String.valueOf(useCase);
    }
}
