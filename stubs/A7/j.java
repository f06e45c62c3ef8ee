// Stand-in for a shrunk Guava FutureCallback (A7.j): kind 3 logs a failed custom command of a media controller.
package A7;

import com.google.common.util.concurrent.FutureCallback;

public class j implements FutureCallback<Object> {
    public final Object arg;
    public final int kind;

    public j(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        android.util.Log.w("MediaController", "custom command failed: " + arg, t);
    }
}
