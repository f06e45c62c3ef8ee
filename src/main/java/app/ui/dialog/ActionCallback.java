/*
 * Callback object whose kind picks one of two jobs for a TaskListFragment. Kind 0 handles the
 * task-list reply. A status from 200 to 399 takes the "tasks" list from the biz map and hands it
 * to TaskListLoadedRunnable on the UI thread. Other statuses show the server's "msg" text when
 * there is one. Any other kind takes a map, parses its "action_json" string into a second map, and
 * may pass both maps to the fragment's callback before dismissing the sheet.
 */
package app.ui.dialog;

import android.app.Activity;

import app.web.ViewUtils;

import com.zennodor.stay.network.bean.STResponse;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class ActionCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final TaskListFragment owner;

    public ActionCallback(TaskListFragment tasklistfragment, int i) {
        this.kind = i;
        this.owner = tasklistfragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return invoke((STResponse) p0);
            default:
                TaskListFragment tasklistfragment = this.owner;
                Map map = (Map) p0;
                // A missing or non-String "action_json" makes this branch do nothing except return
                // Unit.
                Object obj = map.get("action_json");
                String actionJson = obj instanceof String ? (String) obj : null;
                if (actionJson != null) {
                    try {
                        com.google.gson.i gson = new com.google.gson.j().a();
                        Type type = new MapTypeToken().b;
                        T7.h_2.b(type);
                        // Any exception from parsing, from casting the result to Map or from the
                        // fragment's callback is swallowed below, so the sheet stays open.
                        Object fromJson = gson.c(actionJson, new I6.a_2<>(type));
                        Map map2 = (Map) fromJson;
                        Object obj2 = map2.get("type");
                        String type2 = obj2 instanceof String ? (String) obj2 : null;
                        // ad tasks are not forwarded to the callback
                        if (!T7.h_2.a(type2, "admob")) {
                            Object obj3 = map2.get("type");
                            String type3 = obj3 instanceof String ? (String) obj3 : null;
                            if (!T7.h_2.a(type3, "csj")) {
                                // Reached only when both type checks fail. The callback gets the
                                // original map first and the parsed action map second, and the
                                // sheet is dismissed even when no callback was set.
                                kotlin.jvm.functions.Function2 function2 = tasklistfragment.callback;
                                if (function2 != null) {
                                    function2.invoke(map, map2);
                                }
                                tasklistfragment.getStack().dismiss(null);
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public final Object invoke(STResponse it) {
        int httpStatus = it.getHttpStatus();
        String msg = null;
        Object object = null;
        // Example: 302 counts as success here, while 404 or 500 goes to the message branch.
        if (200 <= httpStatus && httpStatus < 400) {
            Map<String, Object> biz = it.getBiz();
            Object obj2 = biz != null ? biz.get("tasks") : null;
            if (obj2 instanceof List) {
                object = (List) obj2;
            }
            // A missing biz map, a missing "tasks" key or a non-List value all fall back to
            // G7.t_2.a.
            if (object == null) {
                object = G7.t_2.a;
            }
            TaskListFragment owner = this.owner;
            Activity activity = (Activity) owner.getActivity();
            // When getActivity returns null, the tasks are dropped without being shown.
            if (activity != null) {
                activity.runOnUiThread(new TaskListLoadedRunnable((List) object, owner));
            }
        } else {
            Map<String, Object> server = it.getServer();
            Object v1 = server != null ? server.get("msg") : null;
            if (v1 instanceof String) {
                msg = (String) v1;
                // object doubles as a flag here: it becomes non-null only when "msg" is a String,
                // so a reply without one shows nothing.
                object = msg;
            }
            if (object != null) {
                ViewUtils.showMessage(msg);
            }
        }

        return kotlin.Unit.INSTANCE;
    }

}
