// Stand-in for the humanized name of Guava's FutureCallback (onResult = onSuccess, onError = onFailure): it is one.
package concurrent;

import com.google.common.util.concurrent.FutureCallback;

public interface ResultCallback extends FutureCallback<Object> {
    void onResult(Object value);

    void onError(Throwable error);

    @Override
    default void onSuccess(Object value) {
        onResult(value);
    }

    @Override
    default void onFailure(Throwable error) {
        onError(error);
    }
}
