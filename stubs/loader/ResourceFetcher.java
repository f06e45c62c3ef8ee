// Stand-in for the shrunk Glide AssetUriLoader/ResourceLoader: a loader over an AssetManager or Resources.
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class ResourceFetcher implements DataFetcher {
    public final Object source;
    public final Object factory;
    public final ResourceType type;

    public ResourceFetcher(AssetManager assets, int offset, Object factory) {
        this.source = assets;
        this.factory = factory;
        this.type = ResourceType.DEFAULT;
    }

    public ResourceFetcher(Resources resources, ResourceType type) {
        this.source = resources;
        this.factory = null;
        this.type = type;
    }
}
