// Stand-in for a CameraX value handed out by camera.DispatchCallback; no members are called.
package camera;

public class ExtensionItem {
}
