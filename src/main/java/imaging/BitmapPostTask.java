/*
 * Main-thread step posted after an image load finished off the main thread. Kind 14: a bookmark
 * row (ItemViewHolder) shows the loaded favicon bitmap in its icon view.
 */
package imaging;

import android.graphics.Bitmap;

import app.bookmarks2.ItemViewHolder;

public final class BitmapPostTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public BitmapPostTask(Object target, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.kind == 14) {
            ((ItemViewHolder) this.target).icon.setImageBitmap((Bitmap) this.value);
        }
    }
}
