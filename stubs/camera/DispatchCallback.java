// Stand-in for a CameraX interface merged into app.timeline.MultiTypeHolder by the shrinker: the item it holds.
package camera;

public interface DispatchCallback {
    ExtensionItem getItem();
}
