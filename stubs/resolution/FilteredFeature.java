// Stand-in for CameraX's internal FeatureGroupResolutionResult.UseCaseMissing: a feature left out, and why.
package resolution;

public final class FilteredFeature {
    public final Object feature;
    public final String reason;

    public FilteredFeature(Object feature, String reason) {
        this.feature = feature;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "FilteredFeature(feature=" + feature + ", reason=" + reason + ")";
    }
}
