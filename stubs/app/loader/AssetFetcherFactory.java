// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (buildAssetFetcher = buildFetcher): hands out the real
// Glide DataFetcher.
package app.loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher buildAssetFetcher(AssetManager assetManager, String assetPath);
}
