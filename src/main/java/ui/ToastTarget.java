package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows the app's toasts on the main thread, with the context MyApp gives it. */
public final class ToastTarget {

    /** Shorter texts stay on screen for the short time, longer ones for the long time. */
    private static final int SHORT_TEXT_LENGTH = 20;

    public Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void show(final CharSequence text) {
        final Context ctx = this.context;
        if (ctx == null || text == null || text.length() == 0) {
            return;
        }
        Runnable showIt = new Runnable() {
            @Override
            public void run() {
                int duration = text.length() > SHORT_TEXT_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                Toast.makeText(ctx, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            handler.post(showIt);
        }
    }
}
