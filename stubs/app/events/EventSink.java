// Stand-in for the humanized name of Guava's FutureCallback (onSuccess / onFailure): it is one.
package app.events;

import com.google.common.util.concurrent.FutureCallback;

public interface EventSink extends FutureCallback<Object> {
}
