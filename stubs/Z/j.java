// Stand-in for the shrunk name of camera-video's EncoderCallback (internal): p = onEncodeError.
package Z;

public interface j {
    void p(Throwable error);
}
