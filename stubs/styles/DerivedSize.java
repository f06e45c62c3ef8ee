// Stand-in for the Material corner size a fixed one is turned into by a CornerSizeUnaryOperator (same value).
package styles;

public class DerivedSize implements SizeSpec {
    public final float value;

    public DerivedSize(float value) {
        this.value = value;
    }
}
