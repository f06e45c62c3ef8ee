// Stand-in for the shrunk name Glide's AssetPathFetcher kinds share: kind 0 FileDescriptorAssetPathFetcher, else
// StreamAssetPathFetcher. Hands on to the real one.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public final class j extends KindFetcher {
    public j(AssetManager assetManager, String path, int kind) {
        super(kind == 0 ? new FileDescriptorAssetPathFetcher(assetManager, path)
                : new StreamAssetPathFetcher(assetManager, path));
    }
}
