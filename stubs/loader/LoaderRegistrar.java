// Stand-in for the humanized name of Glide's ModelLoaderFactory: build(MultiModelLoaderFactory) = createLoader(Registry).
package loader;

public interface LoaderRegistrar {
    ModelLoader createLoader(Registry registry);
}
