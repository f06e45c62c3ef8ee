// Stand-in for CameraX's internal feature-group helpers: the use-case type of a session use case.
package featureutil;

import featuregroup.LensFeature;
import session.FeatureSpec;

public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static LensFeature typeOf(FeatureSpec spec) {
        return spec.type;
    }
}
