// Stand-in for library interfaces merged into app.compat.CompatHelper by the shrinker: Glide's ResourceTranscoder
// (transform = transcode, from the SVG that MultiTypeDecoder decodes to a PictureDrawable) and a bitmap factory.
package config;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

import picture.PictureResource;
import resource.ResourceHolder;
import wrapper.ObjectWrapper;

public interface ConfigListener extends ResourceTranscoder {
    ResourceHolder transform(ResourceHolder resource, Options options);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    @Override
    default Resource transcode(Resource resource, Options options) {
        return transform(new ObjectWrapper(new PictureResource((SVG) resource.get())), options);
    }
}
