// Stand-in for a shrunk media3 session Runnable (a media-browser custom action sent for a controller): keeps what it
// was built with; the work is the dispatcher's, which has no media browser service here.
package E;

import android.os.Bundle;

public final class a_2 implements Runnable {
    public final Object dispatcher;
    public final Object callback;
    public final String action;
    public final Bundle extras;

    public a_2(Object dispatcher, Object callback, String action, Bundle extras) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.action = action;
        this.extras = extras;
    }

    @Override
    public void run() {
    }

    /** The recorder's setup-retry form (DeferredTask kind 1): recording, its first argument, kind, its second. */
    public a_2(Object recording, Object first, int kind, Object second) {
        this(recording, first, String.valueOf(kind), null);
    }
}
