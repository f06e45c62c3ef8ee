// Stand-in for the shrunk name Glide's LocalUriFetcher kinds share: kind 0 FileDescriptorLocalUriFetcher, kind 2
// AssetFileDescriptorLocalUriFetcher, else StreamLocalUriFetcher. Hands on to the real one.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class m_2 extends KindFetcher {
    public m_2(int kind, Uri uri, ContentResolver contentResolver) {
        super(kind == 0 ? new FileDescriptorLocalUriFetcher(contentResolver, uri)
                : kind == 2 ? new AssetFileDescriptorLocalUriFetcher(contentResolver, uri)
                : new StreamLocalUriFetcher(contentResolver, uri));
    }
}
