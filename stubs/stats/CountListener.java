// Stand-in for the humanized name of a listener told an element's id, value and count.
package stats;

public interface CountListener {
    void onCount(Object id, Object value, int count);
}
