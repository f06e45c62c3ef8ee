// Stand-in for the shrunk media3 value handed to ControllerListener.onUpdate: opaque payload.
package media;

public final class MediaInfo {
}
