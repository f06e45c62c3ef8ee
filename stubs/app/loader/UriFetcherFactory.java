// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (buildFetcher = build): hands out the real Glide DataFetcher.
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher buildFetcher(Uri uri);
}
