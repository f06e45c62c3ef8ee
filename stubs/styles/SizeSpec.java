// Stand-in for Material's CornerSize as a shape corner-size operator sees it.
package styles;

public interface SizeSpec {
}
