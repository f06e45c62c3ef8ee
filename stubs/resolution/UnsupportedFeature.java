// Stand-in for CameraX's internal FeatureGroupResolutionResult.UnsupportedUseCase: the use case the group can't hold.
package resolution;

public final class UnsupportedFeature {
    public final Object feature;

    public UnsupportedFeature(Object feature) {
        this.feature = feature;
    }
}
