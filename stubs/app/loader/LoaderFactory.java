// Stand-in for Glide's ModelLoaderFactory under the names the code uses (createLoader = build).
package app.loader;

public interface LoaderFactory {
    Loader createLoader(LoaderRegistry registry);
}
