// Stand-in for the shrunk Glide UnitModelLoader: a loader that loads nothing.
package loader;

public class EmptyFetcher implements DataFetcher {
    public final Object factory;

    public EmptyFetcher(Object factory) {
        this.factory = factory;
    }
}
