// Stand-in for a shrunk one-argument function interface (apply) the merged callbacks implement.
package mapping;

public interface Mapper {
    Object apply(Object input);
}
