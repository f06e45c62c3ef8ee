// Stand-in for the shrunk name of Guava's com.google.common.base.Function (apply).
package D6;

public interface r_2 {
    Object apply(Object input);
}
