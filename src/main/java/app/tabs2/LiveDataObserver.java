/*
 * Adapts a CallbackHandler into a LiveData observer that passes each changed value on. Equality
 * and hash come from the handler, so two wrappers of equal handlers count as one observer.
 */
package app.tabs2;

import androidx.lifecycle.Observer;
import app.handler.CallbackHandler;

public final class LiveDataObserver implements Observer {
    public final CallbackHandler callback;

    public LiveDataObserver(CallbackHandler callbackHandler) {
        this.callback = callbackHandler;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if ((obj instanceof Observer) && (obj instanceof LiveDataObserver)) {
            z = this.callback.equals(((LiveDataObserver) obj).callback);
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Uses the handler's hash so that it agrees with equals.
        return this.callback.hashCode();
    }
}
