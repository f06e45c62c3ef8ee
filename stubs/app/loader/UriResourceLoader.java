// Stand-in for Glide's UriLoader: a loader of local content/file/android.resource Uris through a fetcher factory.
package app.loader;

public final class UriResourceLoader implements Loader {
    public final UriFetcherFactory factory;

    public UriResourceLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
