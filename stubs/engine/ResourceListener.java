// Stand-in for Glide's package-private EngineResource.ResourceListener (engine.ResourceListener).
package engine;

public interface ResourceListener {
    void onResourceReleased(Key key, EngineResource resource);
}
