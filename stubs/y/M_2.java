// Stand-in for the shrunk name of camera-core's ImageProxy as a closeable (close = close).
package y;

public interface M_2 extends AutoCloseable {
    @Override
    void close();
}
