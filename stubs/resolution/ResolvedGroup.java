// Stand-in for CameraX's internal FeatureGroupResolutionResult.Supported: the resolved group.
package resolution;

import featuregroup.ResolvedFeatureGroup;

public final class ResolvedGroup {
    public final ResolvedFeatureGroup group;

    public ResolvedGroup(ResolvedFeatureGroup group) {
        this.group = group;
    }
}
