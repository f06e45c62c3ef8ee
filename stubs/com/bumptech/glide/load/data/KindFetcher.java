// Stand-in helper for the shrunk fetcher names a_2, j and m_2 (Glide's fetcher kinds merged by the shrinker):
// hands each DataFetcher call on to the real Glide fetcher the kind picked.
package com.bumptech.glide.load.data;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

abstract class KindFetcher implements DataFetcher<Object> {
    private final DataFetcher delegate;

    KindFetcher(DataFetcher delegate) {
        this.delegate = delegate;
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
