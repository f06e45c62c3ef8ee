// Stand-in for the renamed com.tonyodev.fetch2.Fetch.Impl.getInstance(configuration) (Fetch2 is not served).
package app.fetch;

import com.tonyodev.fetch2.FetchConfiguration;

public final class FetchFactory {
    private FetchFactory() {
    }

    public static com.tonyodev.fetch2.Fetch create(FetchConfiguration configuration) {
        return new com.tonyodev.fetch2.Fetch(configuration);
    }
}
