// Stand-in for the shrunk multi-role DataSource.Factory (net.SourceFactory): kind 4 is media3's default HTTP factory
// for DRM license requests; hands on to DefaultHttpDataSource.Factory.
package net;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

public final class SourceFactory implements DataSource.Factory {
    public final int kind;
    private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

    public SourceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public DataSource createDataSource() {
        return delegate.createDataSource();
    }
}
