// Stand-in for the shrunk media3 decoder exception thrown by a frame-header check.
package decoder;

public class DecodeException extends Exception {
    public DecodeException() {
        super();
    }
}
