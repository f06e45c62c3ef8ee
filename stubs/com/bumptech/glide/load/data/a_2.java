// Stand-in for the shrunk name Glide's LocalUriFetcher kinds share: kind 0 AssetFileDescriptorLocalUriFetcher,
// 1 FileDescriptorLocalUriFetcher, else StreamLocalUriFetcher. Hands on to the real one.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class a_2 extends KindFetcher {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
        super(kind == 0 ? new AssetFileDescriptorLocalUriFetcher(resolver, uri)
                : kind == 1 ? new FileDescriptorLocalUriFetcher(resolver, uri)
                : new StreamLocalUriFetcher(resolver, uri));
    }
}
