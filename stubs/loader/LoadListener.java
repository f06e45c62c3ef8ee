// Stand-in for the shrunk Glide UriLoader.LocalUriFetcherFactory: a fetcher for a content Uri.
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface LoadListener {
    DataFetcher createFetcher(Uri uri);
}
