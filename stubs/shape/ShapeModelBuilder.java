// Stand-in for the humanized name of Material's ShapeAppearanceModel.Builder: hands on to it (setAllCornerRadius = setAllCornerSizes).
package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeModelBuilder {
    public final ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();

    public ShapeModelBuilder setAllCornerRadius(float radius) {
        builder.setAllCornerSizes(radius);
        return this;
    }

    public ShapeAppearanceModel build() {
        return builder.build();
    }
}
