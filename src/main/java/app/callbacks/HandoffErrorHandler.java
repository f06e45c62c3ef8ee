package app.callbacks;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Failure of a handoff call (kind 0 commit, kind 1 get-continue): logged, the page is not told. */
public final class HandoffErrorHandler implements Function2 {
    public final int kind;

    public HandoffErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object error, Object handled) {
        Log.w("Handoff", (kind == 0 ? "commit" : "get-continue") + " failed", (Throwable) error);
        return Unit.INSTANCE;
    }
}
