// Stand-in for the shrunk name of androidx.concurrent.futures.CallbackToFutureAdapter.Resolver (its attachCompleter under the name the code uses).
package completer;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface CompleterResolver {
    Object resolve(CallbackToFutureAdapter.Completer futureCompleter) throws Exception;
}
