// Stand-in for the shrunk CameraX FutureChain: a future that is completed through the Completer handed to it once.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class FutureImpl {
    public CallbackToFutureAdapter.Completer completer;
}
