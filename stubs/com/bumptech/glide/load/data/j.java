// Stand-in for the shrunk name Glide's AssetPathFetcher kinds share: kind 0 FileDescriptorAssetPathFetcher, else
// StreamAssetPathFetcher. Hands on to the real one.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class j implements DataFetcher<Object> {
    private final DataFetcher delegate;

    public j(AssetManager assetManager, String path, int kind) {
        if (kind == 0) {
            delegate = new FileDescriptorAssetPathFetcher(assetManager, path);
        } else {
            delegate = new StreamAssetPathFetcher(assetManager, path);
        }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Object> callback) {
        delegate.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        delegate.cleanup();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public Class<Object> getDataClass() {
        return delegate.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return delegate.getDataSource();
    }
}
