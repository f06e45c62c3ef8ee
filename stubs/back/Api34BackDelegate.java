// Stand-in for Material's private MaterialBackOrchestrator.Api34BackCallbackDelegate (back.Api34BackDelegate):
// on SDK 34 the callback also passes the back progress on to the handler.
package back;

import android.annotation.TargetApi;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

import androidx.activity.BackEventCompat;

@TargetApi(34)
public class Api34BackDelegate extends Api33BackDelegate {
    @Override
    public OnBackInvokedCallback createCallback(BackHandler handler) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent event) {
                handler.startBackProgress(new BackEventCompat(event));
            }

            @Override
            public void onBackProgressed(BackEvent event) {
                handler.updateBackProgress(new BackEventCompat(event));
            }

            @Override
            public void onBackInvoked() {
                handler.handleBackInvoked();
            }

            @Override
            public void onBackCancelled() {
                handler.cancelBackProgress();
            }
        };
    }
}
