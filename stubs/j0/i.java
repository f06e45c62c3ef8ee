// Stand-in for the shrunk name of androidx.concurrent.futures.CallbackToFutureAdapter.Resolver (o = attachCompleter);
// com.bumptech.glide.c_2.o(resolver) hands it to CallbackToFutureAdapter.getFuture.
package j0;

public interface i {
    /** attachCompleter: starts the work; the result is a label for debugging. */
    Object o(h_2 completer) throws Exception;
}
