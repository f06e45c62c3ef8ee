// Stand-in for Material's ShapeAppearanceModel.CornerSizeUnaryOperator (map = apply).
package styles;

public interface SizeMapper {
    SizeSpec map(SizeSpec spec);
}
