// Stand-in for Material's package-private ExtendedFloatingActionButton.Size as the fallback size (fab.FabSize).
package fab;

public interface FabSize extends fabsize.SizeStrategy {
}
