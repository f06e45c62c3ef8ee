// Stand-in for the shrunk Glide ModelLoader role produced by LoaderFactory.newLoader.
package loader;

public interface DataFetcher {
}
