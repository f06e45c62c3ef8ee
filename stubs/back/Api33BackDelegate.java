// Stand-in for Material's private MaterialBackOrchestrator.Api33BackCallbackDelegate (back.Api33BackDelegate):
// registers an OnBackInvokedCallback on the view's dispatcher that hands back to the handler.
package back;

import android.annotation.TargetApi;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

@TargetApi(33)
public class Api33BackDelegate {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackHandler handler) {
        return handler::handleBackInvoked;
    }

    public void startListening(BackHandler handler, View view, boolean shouldPrioritizeOverlay) {
        if (callback != null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        callback = createCallback(handler);
        dispatcher.registerOnBackInvokedCallback(shouldPrioritizeOverlay ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
                : OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public void stopListening(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null && callback != null) {
            dispatcher.unregisterOnBackInvokedCallback(callback);
        }
        // The callback is cleared even when the view has no dispatcher, whereas Material's
        // delegate returns early in that case and keeps it.
        callback = null;
    }
}
