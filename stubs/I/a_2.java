// Stand-in for the shrunk name of CameraX's AsyncFunction: apply gives a future (D6.B_2 = ListenableFuture).
package I;

public interface a_2 {
    D6.B_2 apply(Object input);
}
