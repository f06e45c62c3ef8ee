// Stand-in for the humanized name of Material's ShapeAppearanceModel builders: hands on to it.
package shape;

import android.content.Context;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeModels {
    private ShapeModels() {
    }

    public static ShapeAppearanceModel.Builder builder(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        return ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId);
    }
}
