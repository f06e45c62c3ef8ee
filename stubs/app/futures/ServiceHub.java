// Stand-in for the humanized name of CameraX's AsyncFunction (apply: value to a ListenableFuture): it is one.
package app.futures;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

public interface ServiceHub extends AsyncFunction<Object, Object> {
}
