package app.sheet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block run after the recent-history clear popup: reloads the fragment's list.
 */
public final class ClearBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    private final BookmarkFragment fragment;

    public ClearBlock(BookmarkFragment fragment, Continuation<? super Unit> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        if (fragment.isAdded()) {
            fragment.reloadHistory();
        }
        return Unit.INSTANCE;
    }
}
