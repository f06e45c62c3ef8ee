// Stand-in for CameraX's androidx.camera.core.SessionConfig as the feature-group resolver reads it
// (use cases, required and preferred features).
package session;

import java.util.List;
import java.util.Set;

public class SessionConfig {
    public final List featureSpecs;
    public final Set requiredFeatures;
    public final List preferredFeatures;

    public SessionConfig(List featureSpecs, Set requiredFeatures, List preferredFeatures) {
        this.featureSpecs = featureSpecs;
        this.requiredFeatures = requiredFeatures;
        this.preferredFeatures = preferredFeatures;
    }

    @Override
    public String toString() {
        return "SessionConfig(useCases=" + featureSpecs + ", requiredFeatures=" + requiredFeatures + ", preferredFeatures=" + preferredFeatures + ")";
    }
}
