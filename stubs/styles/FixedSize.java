// Stand-in for Material's AbsoluteCornerSize: a corner size of a fixed value.
package styles;

public class FixedSize implements SizeSpec {
    public final float value;

    public FixedSize(float value) {
        this.value = value;
    }
}
