// Stand-in for the shrunk name Glide's LocalUriFetcher kinds share: kind 0 FileDescriptorLocalUriFetcher, kind 2
// AssetFileDescriptorLocalUriFetcher, else StreamLocalUriFetcher. Hands on to the real one.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class m_2 implements DataFetcher<Object> {
    private final DataFetcher delegate;

    public m_2(int kind, Uri uri, ContentResolver contentResolver) {
        if (kind == 0) {
            delegate = new FileDescriptorLocalUriFetcher(contentResolver, uri);
        } else if (kind == 2) {
            delegate = new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        } else {
            delegate = new StreamLocalUriFetcher(contentResolver, uri);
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
