// Stand-in for the shrunk Glide ModelLoaderFactory: builds a loader.
package loader;

public interface LoaderFactory {
    DataFetcher newLoader(Options options);
}
