/*
 * Runnable that puts a network response's list into one of two adapters of a script-browsing
 * screen. Kind 0 fills the script list from the "modelList" entry of the response's biz map; any
 * other kind fills the search list from "greasyForkItems". It is created by the response handler
 * and posted to the UI thread, since setItems changes adapter contents.
 */
package app.script.ui;

import kotlin.collections.EmptyList;

import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.module.script.GreasyForkActivity;

import app.adapter.BaseListAdapter;

import T7.Intrinsics;

import java.util.List;
import java.util.Map;

public final class AdapterUpdater implements Runnable {
    public final GreasyForkActivity activity;
    /**
     * 0 selects the script adapter; every other value selects the search adapter.
     */
    public final int kind;
    public final STResponse response;

    public AdapterUpdater(GreasyForkActivity greasyForkActivity, STResponse sTResponse, int i) {
        this.kind = i;
        this.activity = greasyForkActivity;
        this.response = sTResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list;
        List list2;

        switch (this.kind) {
            case 0:
                BaseListAdapter baseListAdapter = this.activity.scriptAdapter;
                // The adapter must be set before this runs; with none, the method stops here and
                // nothing is updated.
                if (baseListAdapter == null) {
                    Intrinsics.j("scriptAdapter");
                    throw null;
                }
                Map<String, Object> biz = this.response.getBiz();
                // Here and in the other branch, a missing biz map, a missing key or a non-list
                // value all become an empty list, so the adapter is cleared rather than left
                // showing older items.
                Object obj = biz != null ? biz.get("modelList") : null;
                if (obj instanceof List) {
                    list2 = (List) obj;
                } else {
                    list2 = null;
                }
                if (list2 == null) {
                    list2 = EmptyList.INSTANCE;
                }
                baseListAdapter.setItems(list2);
                break;
            default:
                BaseListAdapter baseListAdapter2 = this.activity.searchScriptAdapter;
                if (baseListAdapter2 == null) {
                    Intrinsics.j("searchScriptAdapter");
                    throw null;
                }
                Map<String, Object> biz2 = this.response.getBiz();
                Object obj2 = biz2 != null ? biz2.get("greasyForkItems") : null;
                if (obj2 instanceof List) {
                    list = (List) obj2;
                } else {
                    list = null;
                }
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                baseListAdapter2.setItems(list);
                break;
        }
    }
}
