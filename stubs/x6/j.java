// Stand-in for a shrunk one-argument function interface (x6.j): apply_2 = apply.
package x6;

public interface j {
    Object apply_2(Object input);
}
