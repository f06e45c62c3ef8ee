// Stand-in for a shrunk two-argument function interface (y6.l0_2): f = apply(first, second).
package y6;

public interface l0_2 {
    Object f(Object first, Object second);
}
