// Stand-in for the shrunk name of androidx.core.util.Consumer (accept).
package I0;

public interface a_2 {
    void accept(Object value);
}
