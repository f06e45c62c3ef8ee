// Stand-in for CameraX's internal androidx.camera.core.featuregroup.impl.UseCaseType (the kind of a use case in a feature group).
package featuregroup;

public enum LensFeature {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    UNDEFINED
}
