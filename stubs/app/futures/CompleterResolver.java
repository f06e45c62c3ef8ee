// Stand-in for CallbackToFutureAdapter.Resolver under the member name the merged callback classes use
// (onTaskResult = attachCompleter); it is also the shrunk resolver (j0.i) so com.bumptech.glide.c_2.o takes it.
package app.futures;

public interface CompleterResolver extends j0.i {
    Object onTaskResult(j0.h_2 completer) throws Exception;

    @Override
    default Object o(j0.h_2 completer) throws Exception {
        return onTaskResult(completer);
    }
}
