// Stand-in for Glide's GifDecoder.BitmapProvider as merged into app.compat.CompatHelper (obtain = allocateBitmap, release = recycleBitmap).
package startup;

import android.graphics.Bitmap;

public interface StartupHook {
    Bitmap allocateBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
