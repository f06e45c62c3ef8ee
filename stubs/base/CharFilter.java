// Stand-in for Guava's CharMatcher as the shrunk code calls it (matches).
package base;

public interface CharFilter {
    boolean matches(char c);
}
