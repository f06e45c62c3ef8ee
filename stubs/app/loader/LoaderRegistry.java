// Stand-in for Glide's MultiModelLoaderFactory under the names the code uses (build = build(modelClass, dataClass)).
package app.loader;

public interface LoaderRegistry {
    Loader build(Class modelClass, Class dataClass);
}
