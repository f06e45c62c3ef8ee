// Stand-in for the shrunk Glide AssetUriLoader.AssetFetcherFactory: a fetcher for an asset path.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface Tagged {
    DataFetcher createAssetFetcher(AssetManager assetManager, String path);
}
