// Stand-in for a shrunk CameraX observed state value.
package camera;

public class ObservedValue {
}
