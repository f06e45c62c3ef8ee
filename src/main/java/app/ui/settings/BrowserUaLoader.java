/*
 * Coroutine body that loads the current user's browser user agent rows from the settings store and
 * hands them to the activity's list adapter. invoke creates a fresh instance bound to the given
 * continuation and runs invokeSuspend straight through. The body never suspends and always returns
 * Unit.
 */
package app.ui.settings;

import com.zennodor.stay.ui.module.more.BrowserUAActivity;

import account.user.UserSession;
import app.adapter.BaseListAdapter;
import db.Database;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.storage.DatabaseProvider;
import app.settings.BrowserUaDao;

import java.util.ArrayList;
import java.util.Map;

public final class BrowserUaLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BrowserUAActivity activity;

    public BrowserUaLoader(BrowserUAActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance is returned for each continuation, and it carries over only the activity
        // reference.
        return new BrowserUaLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        BrowserUaLoader loader = (BrowserUaLoader) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Database database = DatabaseProvider.settingStore();
        BaseListAdapter baseListAdapter = this.activity.uaAdapter;
        new BrowserUaDao(database);
        // Rows are filtered by user id and ordered by position ascending, so the list keeps the
        // stored order. An empty result gives the adapter an empty list.
        ArrayList rows = database.query("SELECT * FROM browser_ua WHERE user_id = ? ORDER BY position ASC",
                new Object[]{UserSession.getInstance().currentUserId});
        ArrayList items = new ArrayList<>();
        // Each row map is turned into an item by BrowserUaDao.fromMap, one item per row.
        for (Map row : (ArrayList<Map>) rows) {
            items.add(BrowserUaDao.fromMap(row));
        }
        // The adapter receives the whole list in one setItems call after all rows are converted.
        baseListAdapter.setItems(items);
        database.close();
        return Unit.INSTANCE;
    }
}
