// Stand-in for the humanized name of Glide's MultiModelLoaderFactory: get(model, data) = build(modelClass, dataClass).
package loader;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class Registry {
    public final MultiModelLoaderFactory factory;

    public Registry(MultiModelLoaderFactory factory) {
        this.factory = factory;
    }

    public ModelLoader get(Class modelClass, Class dataClass) {
        final com.bumptech.glide.load.model.ModelLoader loader = factory.build(modelClass, dataClass);
        return () -> loader;
    }
}
