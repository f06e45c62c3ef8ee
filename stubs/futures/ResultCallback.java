// Stand-in for the humanized name of Guava's FutureCallback (onSuccess / onFailure = onError): it is one.
package futures;

import com.google.common.util.concurrent.FutureCallback;

public interface ResultCallback extends FutureCallback<Object> {
    @Override
    void onSuccess(Object result);

    void onError(Throwable error);

    @Override
    default void onFailure(Throwable error) {
        onError(error);
    }
}
