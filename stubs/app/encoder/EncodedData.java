// Stand-in for CameraX's EncodedData (video encoder output); no members are called through this name.
package app.encoder;

public interface EncodedData {
}
