// Stand-in for zxing's ReedSolomonException (shrunk, thrown by the Reed-Solomon decoder role of ComponentHolder).
package reedsolomon;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
