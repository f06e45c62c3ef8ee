// Stand-in for the shrunk name of androidx.core.util.Supplier (get).
package I0;

public interface e_2 {
    Object get();
}
