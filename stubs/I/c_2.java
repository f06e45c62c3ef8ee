// Stand-in for the shrunk name of camera-core's FutureCallback (androidx.camera.core.impl.utils.futures): g = onSuccess,
// d = onFailure. Every c_2 is also a Guava FutureCallback.
package I;

import com.google.common.util.concurrent.FutureCallback;

public interface c_2 extends FutureCallback<Object> {
    void g(Object result);

    void d(Throwable t);

    @Override
    default void onSuccess(Object result) {
        g(result);
    }

    @Override
    default void onFailure(Throwable t) {
        d(t);
    }
}
