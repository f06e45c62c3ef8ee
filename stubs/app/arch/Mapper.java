// Stand-in for the humanized name of androidx.arch.core.util.Function (map = apply): one value to another.
package app.arch;

public interface Mapper {
    Object map(Object input);
}
