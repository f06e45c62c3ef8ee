/*
 * Receives the text typed into the input dialog opened by ListActionListener and appends it to the
 * current script's black list (kind 0) or white list (any other kind). After the add it saves
 * locally, pushes the change to sync, posts a reload event and hands the updated list to the
 * adapter. Every path returns Unit.
 */
package app.script.ui;

import app.click.ItemAdapter;

import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.util.Event;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import T7.Intrinsics;

import app.userscript.UserScript;

import app.web.EventBus;

public final class ListAddHandler implements Function1 {
    public final ScriptDetailActivity activity;
    public final ItemAdapter adapter;
    public final int kind;

    public ListAddHandler(ScriptDetailActivity scriptDetailActivity, ItemAdapter itemAdapter, int i) {
        this.kind = i;
        this.activity = scriptDetailActivity;
        this.adapter = itemAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The argument must be a String; any other type makes this cast throw before
                // anything changes.
                String str = (String) obj;
                int i = ScriptDetailActivity.DEFAULT_VALUE;
                Intrinsics.e(str, "it");
                UserScript userScript = this.activity.script;
                // With no script loaded the typed text is dropped and nothing is saved.
                if (userScript != null) {
                    // No check for an existing entry is made here before the text is appended.
                    userScript.blackList.add(str);
                    userScript.applyLocalAction("update");
                    userScript.pushChangeToSync("update");
                    ConcurrentHashMap concurrentHashMap = EventBus.flows;
                    EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                    List list = userScript.blackList;
                    Intrinsics.d(list, "blackList");
                    // Passing the script's own list keeps the adapter showing exactly the list
                    // that was just saved.
                    this.adapter.setItems(list);
                    return unit;
                }
                return unit;
            default:
                String str2 = (String) obj;
                int i9 = ScriptDetailActivity.DEFAULT_VALUE;
                Intrinsics.e(str2, "it");
                UserScript userScript2 = this.activity.script;
                if (userScript2 != null) {
                    userScript2.whiteList.add(str2);
                    userScript2.applyLocalAction("update");
                    userScript2.pushChangeToSync("update");
                    ConcurrentHashMap concurrentHashMap2 = EventBus.flows;
                    EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                    List list2 = userScript2.whiteList;
                    Intrinsics.d(list2, "whiteList");
                    this.adapter.setItems(list2);
                    return unit;
                }
                return unit;
        }
    }
}
