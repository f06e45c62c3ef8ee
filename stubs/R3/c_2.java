// Stand-in for the shrunk name of Glide's NonOwnedDrawableResource (package-private in Glide): a DrawableResource that never recycles the drawable it was handed.
package R3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class c_2 extends DrawableResource {
    public c_2(Drawable drawable, int unused) {
        super(drawable);
    }

    @Override
    public Class getResourceClass() {
        return drawable.getClass();
    }

    @Override
    public int getSize() {
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
