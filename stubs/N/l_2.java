// Stand-in for the shrunk name of camera-core's SettableFuture-style holder: p = its completer.
package N;

public class l_2 {
    public j0.h_2 p;
}
