// Stand-in for the shrunk name of androidx.arch.core.util.Function as the merged callbacks implement it; called as
// applyTimestamp.
package o;

public interface a_2 {
    Object applyTimestamp(Object input);
}
