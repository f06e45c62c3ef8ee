// Stand-in for a shrunk CameraX session holding a pending completer (library internals): g.b(value) = Completer.set.
package x;

public class c_2 {
    public Completer g;

    public interface Completer {
        boolean b(Object value);
    }
}
