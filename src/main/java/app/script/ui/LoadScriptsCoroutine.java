/*
 * Coroutine body that fills a fragment's user-script list for the signed-in user. It counts that
 * user's scripts; with at least one, it queries the rows whose active flag matches the fragment's
 * initialState, converts each row to a script and gives them to the adapter, otherwise it hides
 * the list and shows the empty view. Nothing in it suspends, so each run completes in one call.
 */
package app.script.ui;

import databinding.UserscriptListBinding;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import T7.Intrinsics;

import app.adapter.BaseListAdapter;

import app.userscript.UserScriptDao;

import account.user.UserSession;

import app.storage.BaseDao;

import java.util.ArrayList;
import java.util.Map;

public final class LoadScriptsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserscriptListFragment owner;

    public LoadScriptsCoroutine(UserscriptListFragment owner, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance sharing the same fragment, so no state carries over
        // between runs.
        return new LoadScriptsCoroutine(owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadScriptsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; otherwise the input value is not used.
        ResultKt.throwOnFailure(obj);
        UserscriptListFragment owner = this.owner;
        UserScriptDao mapper = owner.scriptRepository;
        if (mapper == null) {
            Intrinsics.j("mapper");
            throw null;
        }
        // Shows the list when the current user has scripts, otherwise the empty view.
        if (mapper.countByUser(UserSession.getInstance().currentUserId) > 0) {
            ((UserscriptListBinding) owner.requireBinding()).scriptList.setVisibility(0);
            BaseListAdapter baseListAdapter = owner.scriptAdapter;
            if (baseListAdapter == null) {
                Intrinsics.j("scriptAdapter");
                throw null;
            }
            BaseDao baseDao = owner.scriptRepository;
            if (baseDao == null) {
                Intrinsics.j("mapper");
                throw null;
            }
            // Bound in order to the two placeholders: the user id, then 1 when initialState is
            // true and 0 when it is false.
            Object[] objArr = {UserSession.getInstance().currentUserId, owner.initialState ? 1 : 0};
            ArrayList list = baseDao.database.query("SELECT uuid,user_id,record_id,create_time,update_time,download_url,update_url,excludes_json,grants_json,homepage,author,includes_json,locates_json,matches_json,name,namespace,require_urls_json,resource_urls_json,notes_json,run_at,no_frames,icon,inject_into,license,copyright,support_url,connects_json,white_list_json,black_list_json,disabled_websites_json,auto_update,active,has_new_version,override_run_at,override_no_frames,override_update_url,override_inject_into,desc,version,stay_engine,sort FROM userscripts WHERE user_id = ? AND active = ? ORDER BY sort desc",
                    objArr);
            ArrayList result = new ArrayList<>();
            // Each row map becomes one script through fromMap, keeping the query's descending sort
            // order.
            for (Map map : (ArrayList<Map>) list) {
                result.add(UserScriptDao.fromMap(map));
            }
            // If no row matches the active filter this is an empty list, and the empty view still
            // stays hidden, because the count above covers all of the user's scripts regardless of
            // their active flag.
            baseListAdapter.setItems(result);
            ((UserscriptListBinding) owner.requireBinding()).emptyView.setVisibility(8);
        } else {
            ((UserscriptListBinding) owner.requireBinding()).scriptList.setVisibility(8);
            ((UserscriptListBinding) owner.requireBinding()).emptyView.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
