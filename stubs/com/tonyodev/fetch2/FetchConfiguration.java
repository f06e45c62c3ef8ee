// Stand-in for com.tonyodev.fetch2.FetchConfiguration (Fetch2 is not served); its Builder keeps the shrunk field
// names the app sets: b namespace, p concurrent downloads, c auto-retry attempts, e downloader; a() = build().
package com.tonyodev.fetch2;

import android.content.Context;

public final class FetchConfiguration {
    public final Context context;
    public final String namespace;
    public final int concurrentLimit;
    public final int autoRetryMaxAttempts;
    public final Object downloader;

    FetchConfiguration(Builder builder) {
        this.context = builder.context;
        this.namespace = builder.b;
        this.concurrentLimit = builder.p;
        this.autoRetryMaxAttempts = builder.c;
        this.downloader = builder.e;
    }

    public static final class Builder {
        public final Context context;
        public String b = "LibGlobalFetchLib";
        public int p = 1;
        public int c;
        public Object e;

        public Builder(Context context) {
            this.context = context;
        }

        public FetchConfiguration a() {
            return new FetchConfiguration(this);
        }
    }
}
