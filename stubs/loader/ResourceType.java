// Stand-in for the shrunk resource-type choice of Glide's ResourceLoader factories.
package loader;

public enum ResourceType {
    DEFAULT
}
