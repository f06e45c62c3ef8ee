/*
 * Rebuilds the engine lists of SearchEngineManageActivity from the setting store. The coroutine
 * body and the static reload do the same work; LoadEnginesBlock calls reload directly. reload
 * reads every engine of the current user and stores a copy as searchEngines. It keeps the engines
 * whose active flag matches the tab as filteredEngines.
 */
package engines;

import account.user.UserSession;

import app.settings.SearchEngine;
import app.settings.SearchEngineDao;
import app.storage.DatabaseProvider;

import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;

import db.Database;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reloads the engine management list: all engines of the user, of which the selected tab shows
 * the active ones (tab 0) or the inactive ones (tab 1).
 */
public final class RefreshEnginesBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchEngineManageActivity activity;

    public RefreshEnginesBlock(SearchEngineManageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshEnginesBlock(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshEnginesBlock) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        reload(this.activity);
        return Unit.INSTANCE;
    }

    public static void reload(SearchEngineManageActivity activity) {
        Database db = DatabaseProvider.settingStore();
        // The database is closed before the activity fields change; all later work uses the loaded
        // list.
        List all = new SearchEngineDao(db).findAll(UserSession.getInstance().currentUserId);
        db.close();
        activity.searchEngines = new ArrayList(all);
        ArrayList shown = new ArrayList();
        // Any tab index other than 0 shows the inactive engines.
        boolean wantActive = activity.selectedIndex == 0;
        for (Object o : all) {
            if (((SearchEngine) o).active == wantActive) {
                shown.add(o);
            }
        }
        // filteredEngines and the adapter share this one list, so drags and removals in the
        // adapter change filteredEngines too.
        activity.filteredEngines = shown;
        activity.adapter.setItems(shown);
    }
}
