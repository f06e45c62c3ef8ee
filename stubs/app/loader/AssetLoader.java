// Stand-in for the shrunk Glide loaders merged under one name: AssetUriLoader (asset manager + fetcher factory) and
// ResourceUriLoader/ResourceLoader (context + the Uri loader it delegates to). Holds what it is built from.
package app.loader;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetLoader implements Loader {
    public final int kind;
    public final Object source;
    public final Object delegate;

    public AssetLoader(AssetManager assetManager, int kind, AssetFetcherFactory factory) {
        this.kind = kind;
        this.source = assetManager;
        this.delegate = factory;
    }

    public AssetLoader(Context context, Loader uriLoader) {
        this.kind = 1;
        this.source = context.getApplicationContext();
        this.delegate = uriLoader;
    }
}
