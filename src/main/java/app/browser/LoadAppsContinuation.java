/*
 * Coroutine body that reloads the home list. It reads every app row of the current session user
 * ordered by pos, turns each row into an entity with AppPresenter.fromMap and hands the list to
 * the host's adapter. The host's appAdapter and presenter must both be set first; if either is
 * null, the body ends in a throw.
 */
package app.browser;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.adapter.BaseListAdapter;

import app.storage.BaseDao;

import account.user.UserSession;

import app.data.apps.AppPresenter;

import java.util.ArrayList;
import java.util.Map;

public final class LoadAppsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewHolder host;

    public LoadAppsContinuation(ViewHolder host, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadAppsContinuation(this.host, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance for the given completion and runs its body at once. The
        // body never suspends, so it completes before invoke returns Unit.
        LoadAppsContinuation continuation = (LoadAppsContinuation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        M4.d_2.z(result);
        ViewHolder host = this.host;
        BaseListAdapter appAdapter = host.appAdapter;
        if (appAdapter == null) {
            T7.h_2.j("appAdapter");
            throw null;
        }
        BaseDao mapper = host.presenter;
        if (mapper == null) {
            T7.h_2.j("mapper");
            throw null;
        }
        Object[] args = {UserSession.getInstance().userId};
        // The session user id is bound as a parameter. An empty result still replaces the
        // adapter's items, with an empty list.
        ArrayList list = mapper.database.query("SELECT * FROM apps WHERE user_id = ? ORDER BY pos;", args);
        ArrayList apps = new ArrayList<>();
        for (Map map : (ArrayList<Map>) list) {
            apps.add(AppPresenter.fromMap(map));
        }
        appAdapter.setItems(apps);
        return kotlin.Unit.INSTANCE;
    }
}
