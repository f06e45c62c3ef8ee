package app.browser;

import S7.p_2;

import c8.u_2;

import app.adapter.BaseListAdapter;

import app.dao.BaseDao;

import account.user.UserSession;

import app.model.AppDao;

import java.util.ArrayList;
import java.util.Map;

public final class LoadAppsContinuation extends L7.i implements p_2 {
    public final ViewHolder host;

    public LoadAppsContinuation(ViewHolder host, J7.c_2 continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final J7.c_2 create(Object value, J7.c_2 continuation) {
        return new LoadAppsContinuation(this.host, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadAppsContinuation continuation = (LoadAppsContinuation) create((u_2) scope, (J7.c_2) completion);
        F7.j unit = F7.j.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K7.a_2 suspended = K7.a_2.COROUTINE_SUSPENDED;
        M4.d_2.z(result);
        ViewHolder host = this.host;
        BaseListAdapter appAdapter = host.appAdapter;
        if (appAdapter == null) {
            T7.h_2.j("appAdapter");
            throw null;
        }
        BaseDao mapper = host.mapper;
        if (mapper == null) {
            T7.h_2.j("mapper");
            throw null;
        }
        Object[] args = {UserSession.getInstance().userId};
        ArrayList list = mapper.database.query("SELECT * FROM apps WHERE user_id = ? ORDER BY pos;", args);
        ArrayList apps = new ArrayList<>();
        for (Map map : (ArrayList<Map>) list) {
            apps.add(AppDao.fromMap(map));
        }
        appAdapter.setItems(apps);
        return F7.j.a;
    }
}
