// Stand-in for library interfaces merged into app.compat.CompatHelper by the shrinker: Glide's ResourceTranscoder
// (transform = transcode) and a bitmap factory.
package config;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import resource.ResourceHolder;

public interface ConfigListener {
    ResourceHolder transform(ResourceHolder resource, Options options);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);
}
