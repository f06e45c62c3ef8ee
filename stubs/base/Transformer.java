// Stand-in for Guava's Function (apply: one value to another) under the humanized name the code uses.
package base;

public interface Transformer {
    Object apply(Object input);
}
