// Stand-in for CameraX's internal FeatureGroupResolutionResult.Unsupported: no combination works.
package resolution;

public final class UnsupportedGroup {
}
