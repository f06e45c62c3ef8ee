// Stand-in for the shrunk Glide MultiModelLoaderFactory handed to a loader factory.
package loader;

public class Options {
}
