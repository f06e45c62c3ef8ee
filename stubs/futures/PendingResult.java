// Stand-in for the humanized name of a Guava ListenableFuture a session command answers with.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingResult extends ListenableFuture {
}
