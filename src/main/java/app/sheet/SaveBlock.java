package app.sheet;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block run after the recent-history clear popup: remembers when history was cleared.
 */
public final class SaveBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    private final BookmarkAdapterHolder viewModel;
    private final Date date;

    public SaveBlock(BookmarkAdapterHolder viewModel, Date date, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.date = date;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        viewModel.lastClearedAt = date;
        return Unit.INSTANCE;
    }
}
