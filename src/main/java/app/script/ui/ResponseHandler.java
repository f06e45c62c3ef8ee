/*
 * Handles a script-browsing response according to its HTTP status. A status from 200 to 399 posts
 * an AdapterUpdater to the UI thread, kind 0 filling the script list and any other kind the search
 * list; any other status shows the server map's "msg" as a toast when that entry is a string, and
 * otherwise does nothing. Every path returns Unit.
 */
package app.script.ui;

import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.module.script.GreasyForkActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import T7.Intrinsics;

import app.web.ViewUtils;

import java.util.Map;

public final class ResponseHandler implements Function1 {
    public final GreasyForkActivity activity;
    /**
     * Passed unchanged to AdapterUpdater, so both classes share the same meaning for each kind
     * value.
     */
    public final int kind;

    public ResponseHandler(GreasyForkActivity greasyForkActivity, int i) {
        this.kind = i;
        this.activity = greasyForkActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        GreasyForkActivity greasyForkActivity = this.activity;
        switch (this.kind) {
            case 0:
                STResponse sTResponse = (STResponse) obj;
                int i = GreasyForkActivity.DEFAULT_VALUE;
                Intrinsics.e(sTResponse, "it");
                int httpStatus = sTResponse.getHttpStatus();
                // For example 200 and 304 take the success path, while 199, 400 and 500 take the
                // error path.
                if (200 <= httpStatus && httpStatus < 400) {
                    // runOnUiThread runs the update at once when already on the UI thread and
                    // queues it otherwise, so the adapter is only changed there.
                    greasyForkActivity.runOnUiThread(new AdapterUpdater(greasyForkActivity, sTResponse, 0));
                    break;
                } else {
                    String str = null;
                    Map<String, Object> server = sTResponse.getServer();
                    Object obj2 = server != null ? server.get("msg") : null;
                    if (obj2 instanceof String) {
                        str = (String) obj2;
                    }
                    // A missing server map, a missing msg entry or a non-string value shows
                    // nothing, so such a failure passes silently.
                    if (str != null) {
                        ViewUtils.showToast(str);
                        break;
                    }
                }
                break;
            default:
                STResponse sTResponse2 = (STResponse) obj;
                int i9 = GreasyForkActivity.DEFAULT_VALUE;
                Intrinsics.e(sTResponse2, "it");
                int httpStatus2 = sTResponse2.getHttpStatus();
                if (200 <= httpStatus2 && httpStatus2 < 400) {
                    greasyForkActivity.runOnUiThread(new AdapterUpdater(greasyForkActivity, sTResponse2, 1));
                    break;
                } else {
                    String str2 = null;
                    Map<String, Object> server2 = sTResponse2.getServer();
                    Object obj3 = server2 != null ? server2.get("msg") : null;
                    if (obj3 instanceof String) {
                        str2 = (String) obj3;
                    }
                    if (str2 != null) {
                        ViewUtils.showToast(str2);
                        break;
                    }
                }
                break;
        }
        return unit;
    }
}
