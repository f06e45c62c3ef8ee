// Stand-in for the shrunk name Glide's LocalUriFetcher kinds share: kind 0 AssetFileDescriptorLocalUriFetcher,
// 1 FileDescriptorLocalUriFetcher, else StreamLocalUriFetcher. Hands on to the real one.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class a_2 implements DataFetcher<Object> {
    private final DataFetcher delegate;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        if (kind == 0) {
            delegate = new AssetFileDescriptorLocalUriFetcher(resolver, uri);
        } else if (kind == 1) {
            delegate = new FileDescriptorLocalUriFetcher(resolver, uri);
        } else {
            delegate = new StreamLocalUriFetcher(resolver, uri);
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
